/*
 * After an installation is set, replaces the setup tree's top-level feature node with the new
 * installation's feature container.
 */
package com.ur.view.domain.installation.impl;

import com.ur.swing.SwingUtil;
import com.ur.view.domain.installation.PostSetInstallation;

import gui.installation.RobotInstallation;
import gui.polyscope.setup.treenodes.SetupTreeContainer;

import javax.inject.Inject;
import javax.inject.Provider;

public class SetRootFeatureOnPostSetInstallation implements PostSetInstallation
{
    private Provider<SetupTreeContainer> treeContainer;

    @Inject
    private SetRootFeatureOnPostSetInstallation(Provider<SetupTreeContainer> treeContainer)
    {
        this.treeContainer = treeContainer;
    }

    @Override
    public void postLoad(final RobotInstallation newInstallation)
    {
        // invokeAndWait runs the replacement on the Swing event thread and blocks the caller until
        // it finishes, so the tree is updated before postLoad returns. The provider is resolved
        // inside, at run time.
        SwingUtil.invokeAndWait(new Runnable()
        {
            @Override
            public void run()
            {
                treeContainer.get().replaceTopLevelFeatureNode(newInstallation.getFeatureContainer());
            }
        });
    }
}
