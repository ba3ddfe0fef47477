/*
 * Accepts a NetworkPresenter view model so an implementing view can display it.
 */
package gui.main.setup.network;

public interface NetworkView
{
    public void loadModel(NetworkPresenter.NetworkViewModel model);
}
