/*
 * Immutable-looking pair of two values. Its fields can still be changed from within the package.
 */
package gui.tools;

public class Pair<Fst, Snd>
{
    Fst fst;
    Snd snd;
    
    public Pair(Fst fst, Snd snd)
    {
        this.fst = fst;
        this.snd = snd;
    }
    
    public Fst getFirst()
    {
        return fst;
    }
    
    public Snd getSecond()
    {
        return snd;
    }
}
