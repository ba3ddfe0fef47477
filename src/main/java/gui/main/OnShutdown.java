/*
 * Lets a component report whether shutdown may go ahead right now.
 */
package gui.main;

public interface OnShutdown {

   boolean canShutdown();

}
