/*
 * Robolectric tests of the news feature: loading the feed from the menu or from a push payload,
 * listing it, showing an article, sharing it, and the messages shown when loading fails. cargar is
 * the common path. It waits until the Parse installation has a channels list, runs
 * LoadNewsActivity with the given intent until it finishes, and returns the intent it started, or
 * null when it started none. articulo builds on cargar for the push that names post 102. The feed
 * and its HTTP answers come from the hosts that AppTest starts.
 */
package com.ixdarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalratia.RSSObject;
import com.parse.ParseInstallation;
import com.zenlerix.me.old.prank.convert.AppTest;
import com.zenlerix.me.old.prank.convert.Principal;
import com.zenlerix.me.old.prank.convert.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class NewsTest extends AppTest {

	/** LoadNewsActivity started with this intent, up to the screen that it opens with the feed. */
	private static Intent cargar(Intent intent) throws Exception {
		// The feed that is loaded depends on the installation's channel, so this waits until app
		// start has set the channels list.
		hasta(() -> ParseInstallation.getCurrentInstallation().getList("channels") != null);
		LoadNewsActivity load = Robolectric.buildActivity(LoadNewsActivity.class, intent).setup().get();
		hasta(load::isFinishing);
		// Null when loading started nothing, as in each failure case of the last test.
		return shadowOf(load).getNextStartedActivity();
	}

	/** The article that a push (openActivity 1) names. */
	private static NoticiasActivity articulo() throws Exception {
		// The payload as Parse delivers it under com.parse.Data: openActivity 1 asks for an
		// article, and idNoticia names post 102.
		Intent push = new Intent().putExtra("com.parse.Data", "{\"data\":{\"openActivity\":1,\"idNoticia\":102}}");
		Intent noticia = cargar(push);
		assertEquals(NoticiasActivity.class.getName(), noticia.getComponent().getClassName());
		return Robolectric.buildActivity(NoticiasActivity.class, noticia).setup().get();
	}

	@Test
	public void menuShowsTheFeedAsAListAndARowOpensItsArticle() throws Exception {
		Principal menu = Robolectric.buildActivity(Principal.class).setup().get();
		pulsar(menu, "News");
		Intent lista = cargar(shadowOf(menu).getNextStartedActivity());
		ListNewsActivity news = Robolectric.buildActivity(ListNewsActivity.class, lista).setup().get();
		final ListView list = (ListView) news.findViewById(R.id.lstItemsRss);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Fotos antiguas & caras nuevas", ((TextView) list.getChildAt(0).findViewById(R.id.txtTitleListNews)).getText().toString());
		assertEquals("El sepia de la abuela\u2019s", ((TextView) list.getChildAt(1).findViewById(R.id.txtTitleListNews)).getText().toString());
		// Row images arrive after the list is built, so hasta waits until both drawables are set.
		hasta(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.imgRss)).getDrawable() != null
				&& ((ImageView) list.getChildAt(1).findViewById(R.id.imgRss)).getDrawable() != null);

		// Clicking row 1 starts NoticiasActivity with the post as the parcelable extra
		// noticiaActual; row 1 is post 102.
		list.getChildAt(1).findViewById(R.id.llItemList).performClick();
		RSSObject noticia = shadowOf(news).getNextStartedActivity().getParcelableExtra("noticiaActual");
		assertEquals(102, noticia.getID());
	}

	@Test
	@Config(qualifiers = "+hdpi")
	public void pushOpensItsArticleWithTextAndImages() throws Exception {
		NoticiasActivity noticias = articulo();
		assertEquals("El sepia de la abuela\u2019s", ((TextView) noticias.findViewById(R.id.txtTituloNoticia)).getText().toString());
		final LinearLayout scroll = (LinearLayout) noticias.findViewById(R.id.llScrollNoticias);
		// 8dp at hdpi.
		assertEquals(12, scroll.getChildAt(2).getPaddingLeft());
		// Cover and title, then the text pieces with the article's second and third images between them.
		String[] piezas = { null, null, "El sepia naci\u00f3 en el laboratorio.", "Luego lleg\u00f3 el blanco y negro.", null,
				"Y hoy, los filtros.", null };
		assertEquals(piezas.length, scroll.getChildCount());
		// Starts at 2 because children 0 and 1, the cover and the title, are checked elsewhere; a
		// null entry in piezas means that child must be an ImageView.
		for (int i = 2; i < piezas.length; i++) {
			View pieza = scroll.getChildAt(i);
			assertEquals(piezas[i] == null, pieza instanceof ImageView);
			if (piezas[i] != null) {
				// trim ignores any whitespace around each text piece.
				assertEquals(piezas[i], ((TextView) pieza).getText().toString().trim());
			}
		}
		// Children 0, 4 and 6 are the images, and they load asynchronously, so the test waits for
		// all three drawables.
		hasta(() -> ((ImageView) scroll.getChildAt(0)).getDrawable() != null && ((ImageView) scroll.getChildAt(4)).getDrawable() != null
				&& ((ImageView) scroll.getChildAt(6)).getDrawable() != null);
	}

	@Test
	public void shareButtonsSendTheArticle() throws Exception {
		NoticiasActivity noticias = articulo();
		noticias.findViewById(R.id.ImgMore).performClick();
		Intent chooser = shadowOf(noticias).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The shared text is the title, then " - ", then the article link.
		assertEquals("El sepia de la abuela\u2019s - http://news.example/es/sepia",
				((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

		// No Facebook or Twitter app here, only a browser: their web sharers open.
		Application app = RuntimeEnvironment.getApplication();
		ShadowPackageManager apps = shadowOf(app.getPackageManager());
		ComponentName browser = new ComponentName("org.browser", "org.browser.Browser");
		apps.addActivityIfNotPresent(browser);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("https");
		apps.addIntentFilterForActivity(browser, web);
		// With checkActivities on, startActivity fails unless some activity resolves the intent,
		// so the browser's https filter added above is what lets the sharer URLs open.
		shadowOf(app).checkActivities(true);
		noticias.findViewById(R.id.ImgFacebook).performClick();
		assertEquals("https://www.facebook.com/sharer/sharer.php?u=http://news.example/es/sepia",
				shadowOf(noticias).getNextStartedActivity().getDataString());
		noticias.findViewById(R.id.ImgTwitter).performClick();
		assertTrue(shadowOf(noticias).getNextStartedActivity().getDataString().startsWith("https://twitter.com/share?text=El sepia"));
	}

	@Test
	public void loadingEndsWithAMessageWhenTheFeedFailsOrLacksTheArticle() throws Exception {
		// Post 103 lacks its attachments, so it is left out of the feed.
		assertNull(cargar(new Intent().putExtra("com.parse.Data", "{\"data\":{\"openActivity\":1,\"idNoticia\":103}}")));
		// The toast shown whenever loading ends without an article.
		assertEquals("News could not be loaded", ShadowToast.getTextOfLatestToast());

		// The channels list is saved here and put back in finally, so later tests see the original
		// channel.
		ParseInstallation installation = ParseInstallation.getCurrentInstallation();
		List<Object> canales = installation.getList("channels");
		try {
			// No feed for this language (404), then a feed with no "posts".
			for (String canal : new String[] { "pt", "xx" }) {
				installation.put("channels", Arrays.asList(canal));
				assertNull(cargar(new Intent()));
			}
			// Three toasts in all: one for post 103 and one for each of the two channels.
			assertEquals(3, ShadowToast.shownToastCount());
		} finally {
			installation.put("channels", canales);
		}
	}
}
