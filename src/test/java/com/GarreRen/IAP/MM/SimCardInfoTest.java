/*
 * Checks SimCardInfo against values set on the shadow of the TelephonyManager that mainActivity's
 * context returns: operator codes choose the carrier flags, and the device ID and SIM serial pass
 * through unchanged. carrier must run before each flag check, since the operator is read once and
 * kept.
 */
package com.GarreRen.IAP.MM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.GarreRen.HotBloodFlyCar.mainActivity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimCardInfoTest
{
	private TelephonyManager mTelephony;

	@Before
	public void setUp()
	{
		mainActivity activity = Robolectric.buildActivity(mainActivity.class).setup().get();
		mTelephony = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
	}

	// SimCardInfo keeps the first operator it reads: forget it, as a new start of the program would
	private SimCardInfo carrier(String inOperator) throws Exception
	{
		// The code is set first, so the first read after the cache is cleared sees it.
		shadowOf(mTelephony).setSimOperator(inOperator);
		Field operator = SimCardInfo.class.getDeclaredField("mOperator");
		operator.setAccessible(true);
		operator.set(SimCardInfo.Instance(), null);
		return SimCardInfo.Instance();
	}

	@Test
	public void carrierFromOperatorCode() throws Exception
	{
		// 46000, 46002 and 46007 must all count as Mobile; 31026 below counts as none of the
		// three.
		for(String code : new String[] {"46000", "46002", "46007"})
		{
			assertTrue(code, carrier(code).IsMobile());
		}
		assertTrue(carrier("46001").IsUnicom());
		assertTrue(carrier("46003").IsTel());
		SimCardInfo other = carrier("31026");
		assertFalse(other.IsMobile() || other.IsUnicom() || other.IsTel());
	}

	@Test
	public void deviceIdAndSimSerialNumber()
	{
		shadowOf(mTelephony).setDeviceId("861234567890123");
		shadowOf(mTelephony).setSimSerialNumber("89860012345678901234");
		assertEquals("861234567890123", SimCardInfo.Instance().GetDeviceId());
		assertEquals("89860012345678901234", SimCardInfo.Instance().GetSimSerialNumber());
	}
}
