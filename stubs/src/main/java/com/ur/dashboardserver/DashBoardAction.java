// Stand-in of the host application: one command of the dashboard server.
package com.ur.dashboardserver;

public interface DashBoardAction {
    /**
     * The first word of the requests this action answers.
     */
    String getCommand();

    /**
     * @param request the whole request line
     * @return the answer line
     */
    String execute(String request);
}
