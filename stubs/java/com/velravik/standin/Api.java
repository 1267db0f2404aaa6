/*
 * Stand-in for the cloud platform's API: one group of commands. Each group registers its
 * handlers by cmd; Platform dispatches every posted request to the handler of its cmd.
 */
package com.velravik.standin;

import java.util.Map;

public interface Api {

    void register(Map<String, Handler> handlers);
}
