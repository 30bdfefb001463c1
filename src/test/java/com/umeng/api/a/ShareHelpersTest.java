package com.umeng.api.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alnoren.wxbubble.R;
import com.alnoren.wxbubble.TestSupport;

import data.cache.ValueCache;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Umeng's share helpers and the value cache. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShareHelpersTest.DeviceGeocoder.class)
public class ShareHelpersTest {

	/** The device's part: a geocoder whose address line is the coordinates. */
	@Implements(Geocoder.class)
	public static class DeviceGeocoder {
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			Address address = new Address(Locale.CHINA);
			address.setAddressLine(0, latitude + "," + longitude);
			return Collections.singletonList(address);
		}
	}

	private final List<Message> messages = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			messages.add(Message.obtain(msg));
		}
	};

	private static Location fix(String provider, long time, float accuracy) {
		Location location = new Location(provider);
		location.setLatitude(39.9);
		location.setLongitude(116.4);
		location.setTime(time);
		location.setAccuracy(accuracy);
		return location;
	}

	private Location locate(Location gps, Location network) {
		Context app = RuntimeEnvironment.getApplication();
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, gps);
		shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, network);
		new c(app, handler).a();
		shadowOf(Looper.getMainLooper()).idle();
		return messages.isEmpty() ? null : (Location) messages.get(0).obj;
	}

	@Test
	public void reportsLocationThenAddress() throws Exception {
		long now = System.currentTimeMillis();
		Location gps = fix(LocationManager.GPS_PROVIDER, now, 10);
		assertSame(gps, locate(gps, fix(LocationManager.NETWORK_PROVIDER, now - 1000, 50)));
		TestSupport.idleUntil(() -> messages.size() == 2);
		assertEquals(1, messages.get(0).what);
		assertEquals(2, messages.get(1).what);
		assertEquals("39.9,116.4", messages.get(1).obj);
	}

	@Test
	public void prefersTheBetterFix() {
		long now = System.currentTimeMillis();
		Location network = fix(LocationManager.NETWORK_PROVIDER, now, 20);
		// a GPS fix much older and less accurate loses
		assertSame(network, locate(fix(LocationManager.GPS_PROVIDER, now - 10000, 500), network));
	}

	@Test
	public void outdatedFixAsksForUpdateAndGivesUpAfter30Seconds() {
		long old = System.currentTimeMillis() - m.maxLocationAge - 1000;
		assertEquals(null, locate(fix(LocationManager.GPS_PROVIDER, old, 10), fix(LocationManager.NETWORK_PROVIDER, old, 10)));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertEquals(1, messages.get(0).what);
		assertEquals(old, ((Location) messages.get(0).obj).getTime());
	}

	@Test
	public void resultRules() {
		Map<String, String> values = new HashMap<>();
		values.put("name", "气泡");
		assertEquals("用气泡换{skin}", d.a(values, "用{name}换{skin}"));
		assertEquals("用气泡换{skin", d.a(values, "用{name}换{skin"));
		assertEquals(l.UPDATED, d.a("1"));
		assertEquals(l.REPEATED, d.a("repeated"));
		assertEquals(l.NETWORK_UNAVAILABLE, d.a("what"));
		assertEquals(4 + 10, d.c("看这里 http://t.cn/abc"));
		assertEquals(4 + 10 + 3, d.c("看这里 http://t.cn/a 好看"));
		Bundle params = d.d("http://x.example/p?a=1&b=%E6%B0%94#c=3");
		assertEquals("1", params.getString("a"));
		assertEquals("气", params.getString("b"));
		assertEquals("3", params.getString("c"));
		params = d.d("http://x.example/p?a=&b#c=1=2");
		assertEquals("", params.getString("a"));
		assertEquals("", params.getString("b"));
		assertEquals("1=2", params.getString("c"));
		assertEquals(R.drawable.umeng_share_face_03, d.a(RuntimeEnvironment.getApplication(), "drawable", "umeng_share_face_03"));
		assertEquals("定位失败，请稍后再试", d.a(RuntimeEnvironment.getApplication(), "umeng_share_locating_error"));
	}

	@Test
	public void faceGridMapsEachFaceToItsText() {
		k grid = new k(RuntimeEnvironment.getApplication(), e.TENC);
		assertEquals(12, grid.getCount());
		assertEquals(R.drawable.umeng_share_face_01, grid.getItemId(0));
		assertEquals("/微笑", k.a.get(String.valueOf(R.drawable.umeng_share_face_01)));
		assertEquals("/惊讶", k.a.get(String.valueOf(R.drawable.umeng_share_face_12)));
		assertEquals("a;b 中文 &#abc;", d.b("a;b &#x4e2d;&#25991; &#abc;"));
		assertEquals("你好/微笑", d.b("<p>你好<img src=\"" + R.drawable.umeng_share_face_01 + "\"></p>"));
	}

	@Test
	public void renrenSignInKeepsUidAndToken() {
		n.e = RuntimeEnvironment.getApplication();
		Bundle values = new Bundle();
		values.putString("uid", "42");
		values.putString("accesstoken", "token-42");
		new a().a(values);
		assertEquals("token-42", n.e.getSharedPreferences("SNS", Context.MODE_PRIVATE).getString("renr_token", null));
		assertEquals("42", n.e.getSharedPreferences("SNS", Context.MODE_PRIVATE).getString("renr_uid", null));
	}

	@Test
	public void valueCacheGivesOneValueAKey() {
		assertSame(ValueCache.lookup("theme"), ValueCache.lookup("theme"));
		assertNotEquals(null, ValueCache.lookup("other"));
	}
}
