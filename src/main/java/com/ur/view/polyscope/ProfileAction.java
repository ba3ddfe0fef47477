/*
 * Serves the read-only dashboard command "profile", which returns the injected Profiling report,
 * optionally as CSV with -c, or with -d and a list profiles only the named daemons.
 */
package com.ur.view.polyscope;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.dashboardserver.ReadOnlyDashboardAction;
import com.ur.dashboardserver.ScriptActionDefinitionParser;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

@ReadOnlyDashboardAction
public class ProfileAction implements DashBoardAction {
    private static final ScriptActionDefinitionParser PROFILE = new ScriptActionDefinitionParser("profile [-c]");
    private static final ScriptActionDefinitionParser PROFILING_DAEMON = new ScriptActionDefinitionParser("profile [-c] -d <rest>");

    private final Profiling profiling;

    @Inject
    public ProfileAction(final Profiling profiling) {
        this.profiling = profiling;
    }

    @Override
    public boolean canHandleMessage(String input) {
        if (PROFILE.isMatch(input) || PROFILING_DAEMON.isMatch(input))
            return true;
        return false;
    }

    @Override
    public String execute(String input) {
        final boolean csvOutput = PROFILING_DAEMON.hasOption("-c", input);

        if (PROFILING_DAEMON.isMatch(input)) {
            final String daemonList = PROFILING_DAEMON.getArgument(0, input);
            // The rest of the line is split on whitespace, so "profile -d a b" passes the two
            // names a and b.
            return profiling.profileDaemons(StringUtils.split(daemonList), csvOutput);
        } else {
            return profiling.asString(csvOutput);
        }
    }
}
