/*
 * Checks that ModelJsonMapper.fillIceCreamPlan gives each caller its own date when four threads
 * fill plans at once. Each thread parses its own day 500 times and records any plan whose
 * public_date differs from that day, as well as any exception. The test fails if anything was
 * recorded, and shows the first entry as its message.
 */
package com.selrerix.yqxq.api;

import static org.junit.Assert.assertEquals;

import com.selrerix.yqxq.model.IceCreamPlan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mapper's shared date formats, as the list screens' loaders fill their rows on threads of their own. */
@RunWith(RobolectricTestRunner.class)
public class ModelJsonMapperTest {

	@Test
	public void plansFilledOnSeveralThreadsAtOnceKeepTheirOwnDates() throws Exception {
		// Synchronized because all four threads add to it.
		final List<String> wrong = Collections.synchronizedList(new ArrayList<String>());
		Thread[] loaders = new Thread[4];
		for (int i = 0; i < loaders.length; i++) {
			// Appending the loop index gives each thread a different day; the time part is added
			// at parse time and must be dropped from public_date.
			final String day = "2026-12-1" + i;
			loaders[i] = new Thread() {
				@Override
				public void run() {
					for (int n = 0; n < 500; n++) {
						IceCreamPlan plan = new IceCreamPlan();
						try {
							ModelJsonMapper.fillIceCreamPlan(plan, new JSONObject().put("PUBLIC_DATE", day + " 09:30:00"));
							if (!day.equals(plan.public_date)) {
								wrong.add(day + " read as " + plan.public_date);
							}
						} catch (Exception e) {
							wrong.add(day + ": " + e);
						}
					}
				}
			};
			loaders[i].start();
		}
		for (Thread loader : loaders) {
			// Joining every thread first makes sure all results are recorded before the assertion.
			loader.join();
		}
		assertEquals(wrong.isEmpty() ? "" : wrong.get(0), 0, wrong.size());
	}
}
