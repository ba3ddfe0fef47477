/*
 * Hook with no arguments, for use before an installation is created.
 */
package com.ur.view.domain.installation;

public interface PreCreateInstallation
{
    void preCreate();
}
