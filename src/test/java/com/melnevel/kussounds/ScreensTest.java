/*
 * Robolectric tests that launch each sound screen through its launcher entry, tap its buttons and
 * check which raw sound each tap plays, that a new tap leaves the earlier player released, that
 * back or destroy releases the playing player, and that the ad screens put an AdView first in the
 * reklam layout. The @Before hook registers every raw sound with the media shadow and records each
 * created MediaPlayer in players, in creation order, so tap can take the newest one as the player
 * its click made.
 */
package com.melnevel.kussounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * All eight screens, walked one after another by the lifecycle tests.
	 */
	private static final List<Class<? extends Activity>> SCREENS = Arrays.asList(Ambulance.class, Car.class,
			Cycle.class, Firetruck.class, Polices.class, Ship.class, Train.class, Truck.class);
	/**
	 * The screens expected to show a banner; the other three in SCREENS are not checked for one.
	 */
	private static final List<Class<? extends Activity>> AD_SCREENS = Arrays.asList(Ambulance.class, Car.class,
			Cycle.class, Ship.class, Truck.class);
	/**
	 * Button n is BUTTONS[n - 1], so tap takes 1-based numbers from 1 to 9; 10 would throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final int[] BUTTONS = { R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
			R.id.button6, R.id.button7, R.id.button8, R.id.button9 };

	/**
	 * JUnit makes a new test instance per test, so each test starts with an empty list.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();

	@Before
	public void describeTheSoundsToTheHost() throws IllegalAccessException {
		// a device's decoder would read these; Robolectric's media shadow is told each sound lasts 100 ms
		for (Field sound : R.raw.class.getFields()) {
			// Each R.raw field holds an int resource id, which becomes the android.resource URI
			// key; MediaInfo(100, 0) gives a 100 ms duration and no preparation delay.
			ShadowMediaPlayer.addMediaInfo(
					DataSource.toDataSource("android.resource://com.melnevel.kussounds/" + sound.getInt(null)),
					new ShadowMediaPlayer.MediaInfo(100, 0));
		}
		// The listener fires on every MediaPlayer creation, including those made by the screens
		// themselves.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	/** Starts a screen as the launcher does: from its MAIN/LAUNCHER entry in the manifest. */
	private <T extends Activity> ActivityController<T> start(Class<T> screen) {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// Only activities under the app's own package that answer MAIN with LAUNCHER are returned,
		// so a screen missing that manifest entry reaches the AssertionError.
		for (ResolveInfo entry : context.getPackageManager().queryIntentActivities(launcher, 0)) {
			if (entry.activityInfo.name.equals(screen.getName())) {
				Intent intent = new Intent(launcher).setClassName(context, entry.activityInfo.name);
				// setup() runs create, start, post-create, resume and makes the activity visible,
				// so its buttons can be clicked.
				return Robolectric.buildActivity(screen, intent).setup();
			}
		}
		throw new AssertionError(screen.getSimpleName() + " has no launcher entry");
	}

	private MediaPlayer tap(Activity screen, int button) {
		screen.findViewById(BUTTONS[button - 1]).performClick();
		// Assumes the click created a new player; if it did not, this returns an older one or
		// throws on an empty list.
		MediaPlayer player = players.get(players.size() - 1);
		// EMULATE makes calls in the wrong state behave as on a device instead of being ignored.
		shadowOf(player).setInvalidStateBehavior(InvalidStateBehavior.EMULATE); // as a device: stop() after release() throws
		return player;
	}

	private void assertButtonsPlay(Class<? extends Activity> screen, int... sounds) {
		Activity activity = start(screen).get();
		// The number of sounds passed sets how many buttons are tapped: Ambulance passes three, so
		// buttons 1 to 3.
		for (int button = 1; button <= sounds.length; button++) {
			MediaPlayer player = tap(activity, button);
			assertEquals("button" + button, sounds[button - 1], shadowOf(player).getSourceResId());
			assertTrue(player.isPlaying());
		}
		// Every player but the last, counting players from all taps, must have reached END, the
		// state after release().
		for (MediaPlayer earlier : players.subList(0, players.size() - 1)) {
			assertEquals("a tap stops the sound before", State.END, shadowOf(earlier).getState());
		}
	}

	@Test
	public void ambulanceButtonsPlayTheirSounds() {
		assertButtonsPlay(Ambulance.class, R.raw.birdsounds1, R.raw.birdsounds2, R.raw.birdsounds3);
	}

	@Test
	public void carButtonsPlayTheirSounds() {
		assertButtonsPlay(Car.class, R.raw.birdsounds4, R.raw.birdsounds5, R.raw.birdsounds6, R.raw.birdsounds7,
				R.raw.birdsounds8, R.raw.birdsounds9);
	}

	@Test
	public void cycleButtonsPlayTheirSounds() {
		assertButtonsPlay(Cycle.class, R.raw.birdsounds10, R.raw.birdsounds11, R.raw.birdsounds12,
				R.raw.birdsounds13, R.raw.birdsounds14);
	}

	@Test
	public void firetruckButtonsPlayTheirSounds() {
		assertButtonsPlay(Firetruck.class, R.raw.birdsounds15, R.raw.birdsounds16, R.raw.birdsounds17,
				R.raw.birdsounds18, R.raw.birdsounds20);
	}

	@Test
	public void policeButtonsPlayTheirSounds() {
		assertButtonsPlay(Polices.class, R.raw.birdsounds21, R.raw.birdsounds22, R.raw.birdsounds23,
				R.raw.birdsounds24, R.raw.birdsounds25);
	}

	@Test
	public void shipButtonsPlayTheirSounds() {
		assertButtonsPlay(Ship.class, R.raw.birdsounds26, R.raw.birdsounds27, R.raw.birdsounds28,
				R.raw.birdsounds29, R.raw.birdsounds30, R.raw.birdsounds31);
	}

	@Test
	public void trainButtonsPlayTheirSounds() {
		assertButtonsPlay(Train.class, R.raw.birdsounds32, R.raw.birdsounds33, R.raw.birdsounds34,
				R.raw.birdsounds35, R.raw.birdsounds36);
	}

	@Test
	public void truckButtonsPlayTheirSounds() {
		assertButtonsPlay(Truck.class, R.raw.birdsounds37, R.raw.birdsounds38, R.raw.birdsounds39,
				R.raw.birdsounds40, R.raw.birdsounds41, R.raw.birdsounds42, R.raw.birdsounds43, R.raw.birdsounds44,
				R.raw.birdsounds45);
	}

	@Test
	public void backOrDestroyStopsAndReleasesTheSoundThatPlays() {
		for (Class<? extends Activity> screen : SCREENS) {
			Activity activity = start(screen).get();
			MediaPlayer player = tap(activity, 1);
			activity.onBackPressed();
			assertEquals(screen.getSimpleName(), State.END, shadowOf(player).getState());
			// A second, separate launch, so the destroy path is checked on a player that no back
			// press has touched.
			ActivityController<? extends Activity> rotated = start(screen);
			player = tap(rotated.get(), 1);
			rotated.pause().stop().destroy(); // as on rotation: destroyed without a back press
			assertEquals(screen.getSimpleName() + " destroyed", State.END, shadowOf(player).getState());
		}
	}

	@Test
	public void backAfterASoundFinishedByItselfLeavesTheReleasedPlayerAlone() {
		for (Class<? extends Activity> screen : SCREENS) {
			Activity activity = start(screen).get();
			tap(activity, 1);
			// 200 ms is past the 100 ms duration registered above, so the sound completes and its
			// completion handling runs before the back press.
			ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
			activity.onBackPressed(); // stop() on a released player would throw here
		}
	}

	@Test
	public void adScreensAddTheBannerToReklam() {
		for (Class<? extends Activity> screen : AD_SCREENS) {
			ActivityController<? extends Activity> controller = start(screen);
			LinearLayout reklam = controller.get().findViewById(R.id.reklam);
			assertTrue(screen.getSimpleName(), reklam.getChildAt(0) instanceof AdView);
			// Runs the pause, resume and destroy paths once more after setup; the loop passes only
			// if none of them throws.
			controller.pause().resume().pause().stop().destroy();
		}
	}
}
