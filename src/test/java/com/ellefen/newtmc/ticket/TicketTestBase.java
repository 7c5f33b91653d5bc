package com.ellefen.newtmc.ticket;

import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;

import stub.host.HostRunner;

/**
 * The device around each flight test (HostRunner starts each test as a new process would).
 * Robolectric's TabHost shadow replaces addTab/setCurrentTab/getTabWidget; the flight list
 * (FragmentTabHostReplace) needs the real ones, hence the pass-through shadows.
 */
@RunWith(HostRunner.class)
@Config(shadows = {TicketTestBase.RealTabHost.class, TicketTestBase.RealTabSpec.class})
public abstract class TicketTestBase {
    @Implements(android.widget.TabHost.class)
    public static class RealTabHost extends org.robolectric.shadows.ShadowViewGroup {
    }

    @Implements(android.widget.TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
