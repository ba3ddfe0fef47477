/*
 * Holds an ordered list of child expression nodes, leaves or nested branches, and treats them as
 * one text in which each child covers getLength() characters after the ones before it. Text,
 * script code, length, entity collection and reference substitution each run over the children in
 * order. The position lookups map an offset in that text to the child covering it and descend into
 * nested branches. Removal and insertion work on this node's direct children.
 */
package com.ur.view.domain.program.expression;

import com.ur.lang.EqualsUtil;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.inject.Inject;

public class ExpressionBranchNode extends ExpressionNode implements Iterable<ExpressionNode> {

  private Vector<ExpressionNode> exprNodes = new Vector<ExpressionNode>();

  @Inject
  public ExpressionBranchNode(){
  }

  /**
   * Adds one char node per character, so "a<b" gives three children and a length of 3.
   */
  public ExpressionBranchNode(String s){
      for(int i=0;i<s.length();i++)
          exprNodes.add(new ExpressionCharNode(s.charAt(i)));
  }

  @Override
  public Iterator<ExpressionNode> iterator() {
    return exprNodes.iterator();
  }

   public void add(ExpressionNode node){
       exprNodes.add(node);
   }
   public void addAll(Collection<ExpressionNode> nodes){
       exprNodes.addAll(nodes);
   }

   @Override
   public ExpressionBranchNode clone(){
       ExpressionBranchNode clone = new ExpressionBranchNode();
       clone.exprNodes = new Vector<ExpressionNode>();
       for(int i=0; i<exprNodes.size(); i++)
           clone.exprNodes.add(exprNodes.get(i).clone());
       return clone;
   }

  /**
   * pos is the offset where the current child starts, and a branch that covers startpos is
   * searched with the offset made relative to it. A leaf is returned once its start is at or past
   * startpos. With leaves of lengths 3 and 2 and startpos 1, the first leaf (start 0) is skipped
   * and the second (start 3) is returned. Returns null if no leaf starts at or after startpos.
   */
  public ExpressionLeafNode getLeafNodeStartingAt(int startpos){
      int pos = 0;
      int length;
      for(ExpressionNode en : exprNodes){
          if(en instanceof ExpressionBranchNode){
              length = en.getLength();
              if(pos + length > startpos)
                 return ((ExpressionBranchNode)en).getLeafNodeStartingAt(startpos - pos);
              pos+=length;
          }else
            if(en instanceof ExpressionLeafNode)
                if(pos>=startpos)
                    return (ExpressionLeafNode)en;
                else
                    pos+=en.getLength();
      }
      return null;
  }

  /**
   * Returns the start and end of the first leaf whose end reaches endpos, in the offsets of the
   * branch that holds that leaf. With leaves of lengths 3 and 2 and endpos 4, the first leaf ends
   * at 3 and is skipped, and the second gives the range 3 to 5. Returns null when endpos is past
   * the total length.
   */
  public TextRange getRangeForLeafNodeEndingAt(int endpos){
      int pos = 0, length;
      TextRange tr = new TextRange();
      for(ExpressionNode en : exprNodes){
          length = en.getLength();
          if(en instanceof ExpressionBranchNode){
              if(pos + length > endpos)
                 return ((ExpressionBranchNode)en).getRangeForLeafNodeEndingAt(endpos - pos);
              pos+=length;
          }else
            if(en instanceof ExpressionLeafNode)
                if(pos+length>=endpos){
                    tr.t_start=pos;
                    tr.t_end=pos+length;
                    return tr;
                } else
                    pos+=en.getLength();
      }
      return null;
  }

  /**
   * The sum of the children's lengths, recursing through nested branches, so offsets used by the
   * other methods agree with generateText.
   */
  public int getLength(){
      int length = 0;
      for(ExpressionNode en : exprNodes)
          length += en.getLength();
      return length;
  }

  public void clear(){
      exprNodes.removeAllElements();
  }

  /**
   * pos is the end offset of child i, and a child is removed when that end falls in (start, end].
   * On removal i stays put, and the next child's length is added to the same pos, so offsets keep
   * referring to the original text. With five char children, start 1 and end 3, the children
   * ending at 2 and 3 (the second and third characters) are removed.
   */
  public void removeRange(int start, int end){
      int pos = 0;
      for(int i=0; i<exprNodes.size(); ){
          pos += exprNodes.get(i).getLength();
          if(pos <= start || pos > end)
              i++;
          else
              exprNodes.removeElementAt(i);
      }
  }

  public void generateText(StringBuffer s) {
      for(ExpressionNode en : exprNodes)
          en.generateText(s);
  }

  @Override
  public String generateScriptCode() {
    String result = "";
      for(ExpressionNode en : exprNodes)
          result += en.generateScriptCode();

    return result;
  }

  /**
   * Subtracts each child's length from position until it goes negative, then inserts in front of
   * that child, so the new node goes before the child covering that text offset. With char
   * children, position 2 inserts before the third child. A position at or past the total length
   * appends.
   */
  public void insertElementAt(ExpressionNode nodeToInsert, int position){
      for(int i=0; i < exprNodes.size(); i++){
          position -= exprNodes.get(i).getLength();
          if(position < 0){
              exprNodes.insertElementAt(nodeToInsert, i);
              return;
          }
      }
      exprNodes.add(nodeToInsert);
  }

  @Override
  public String toString() {
      StringBuffer s = new StringBuffer("Exp: ");
    generateText(s);
    return s.toString();
  }

  @Override
  public void getProgramEntities(Collection<Object> collection){
    for(ExpressionNode node : exprNodes)
      node.getProgramEntities(collection);
  }

  @Override
  public boolean substituteReference(Object original, Object substitute){
    boolean result = false;
    for(ExpressionNode node : exprNodes)
      result |= node.substituteReference(original, substitute);
    return result;
  }

  @Override
  public boolean isUndefined(){
    // An empty branch counts as undefined, as does a branch with any undefined child.
    if(this.exprNodes.isEmpty()){
      return true;
    }
    for(ExpressionNode node : this.exprNodes){
      if(node.isUndefined()){
        return true;
      }
    }
    return false;
  }
	@Override
	public boolean equals(final Object o) {
		if (o instanceof ExpressionBranchNode) {
			final ExpressionBranchNode other = (ExpressionBranchNode) o;
			return EqualsUtil.equals(this.exprNodes, other.exprNodes);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Uses the Vector's list hash, which combines the children's hash codes in order, matching
		// the element-wise comparison in equals.
		return this.exprNodes == null ? 0 : this.exprNodes.hashCode();
	}
}
