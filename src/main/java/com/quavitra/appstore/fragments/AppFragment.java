/*
 * Tab list for the "app" category; it passes that key to TabsListFragment.
 */
package com.quavitra.appstore.fragments;

public class AppFragment extends TabsListFragment {
    public AppFragment() {
        super("app");
    }
}
