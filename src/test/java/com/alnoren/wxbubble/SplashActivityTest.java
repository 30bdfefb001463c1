package com.alnoren.wxbubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.solratra.base.ApplicationAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void showsStartButtonWithInitializedApplication() {
		SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertTrue(activity.findViewById(R.id.start_btn).isShown());
		ApplicationAppContext app = (ApplicationAppContext) activity.getApplication();
		assertEquals(1001, app.getSid());
		assertEquals(1, app.getCid());
		assertEquals(1, app.getVersionCode());
	}

	@Test
	public void remoteConfigArrives() throws Exception {
		SplashActivity.config = null;
		Robolectric.buildActivity(SplashActivity.class).setup();
		TestSupport.idleUntil(() -> SplashActivity.config != null);
		assertEquals(1, SplashActivity.config.getConfig());
	}
}
