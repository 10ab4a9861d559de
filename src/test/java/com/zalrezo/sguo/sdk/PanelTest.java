package com.zalrezo.sguo.sdk;

import com.telrotix.supersdk.SdkTestBase;

import org.junit.Before;

/**
 * The example game, authorised and showing the channel's login panel; its panels are driven as a
 * user drives them, by the view names the code uses, while the SDK's clock runs on.
 */
public abstract class PanelTest extends SdkTestBase {

    @Before
    public void authorise() throws Exception {
        game = launch();
    }
}
