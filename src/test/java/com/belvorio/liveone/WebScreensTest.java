/*
 * Robolectric tests for the screens that fetch a page, strip parts of it and show the rest in a
 * WebView: lvee, reslt, neeew and fxt_show. A WebStub serves fixed pages for the addresses these
 * screens request, written to a temporary folder before the class runs. Each page holds marker
 * words in the parts that should be removed and a score line that must survive. AsyncTask work
 * runs on the calling thread, so idling the main looper finishes a fetch. shown then reads the
 * HTML passed to loadDataWithBaseURL and checks it.
 */
package com.belvorio.liveone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import webstub.WebStub;

/** The screens that fetch and clean a page, served by the web stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
    // A page with each part that reslt and fxt_show remove (upper-case words) or restyle.
    static final String GUARDIAN = "<div id=bannerandheader>BANNER</div>"
            + "<h2 class='hide-on-mobile-if-localnav content__inline-section page-type--football'>HEADING</h2>"
            + "<div class='football-leagues football-leagues--list modern-hidden'>LEAGUES</div>"
            + "<div class=matches-nav>MATCHESNAV</div><div class=gs-container><div class=date-divider>Saturday</div>"
            + "<table><caption class='table__caption table__caption--top'>Premier League</caption>"
            + "<tr><td><img class=team-crest src=a.png>Arsenal 2 - 1 Chelsea</td></tr></table></div>"
            + "<div class='facia-container facia-container--layout-content'>FACIA</div>"
            + "<footer class='l-footer u-cf '>FOOTER</footer>";
    /**
     * The stub serves a file at sites/<host>/<path> for a request to that host and path.
     */
    static Path sites;
    static WebStub web;

    @BeforeClass
    public static void serve() throws IOException {
        // A new temporary folder for each run means only the pages written here are served.
        sites = Files.createTempDirectory("sites");
        web = WebStub.start(sites);
        // Each page keeps the score line that shown requires, next to the marker words for the
        // parts the screen must drop.
        page("www.livescore.bz/en/live/index.html", "<div class=top_nav_container>NAV</div>"
                + "<ul class=breadcrumb><li>CRUMB</li></ul><div class='scorenav aic'>SCORENAV</div>"
                + "<div class='col-5 detay_bar'>DETAY</div><div class=page>Arsenal 2 - 1 Chelsea</div><footer>FOOTER</footer>");
        page("www.theguardian.com/football/results", GUARDIAN);
        // The Euro 2020 qualifying row of fxt_Internationa is expected to fetch this address. It
        // reuses the GUARDIAN page so that the same cleaning is checked.
        page("www.theguardian.com/football/euro-2020-qualifiers/fixtures", GUARDIAN);
        page("www.90min.in/categories/world-news", "<header id=site-header>HEADER</header>"
                + "<div class='mobile-nav-main-wrapper mobile-nav-main-wrapper__opened'>MOBILENAV</div>"
                + "<div class=page_top_block>TOPBLOCK</div>"
                + "<div class='page-wrap page-wrap--categories page-wrap--feed page-wrap--world-news'><ul>"
                + "<li class=feedpage-list__item--wide><a class=feedpage-article__title>Arsenal 2 - 1 Chelsea</a>"
                + "<a class=feedpage-article__description>Story</a><a class=feedpage-article__author-link>AUTHOR</a></li></ul>"
                + "<footer class='feedpage-list__pager feedpage-list__pager--15-col-width'>PAGER</footer></div>");
    }

    static void page(String path, String body) throws IOException {
        Path file = sites.resolve(path);
        Files.createDirectories(file.getParent());
        // Every page is wrapped in html and body, so each body holds only the parts under test.
        Files.writeString(file, "<html><body>" + body + "</body></html>");
    }

    @AfterClass
    public static void stop() {
        // Clearing the proxy properties lets later classes in the same JVM connect directly.
        web.stop();
    }

    @Before
    public void fetchAtOnce() {
        // With this executor, a task's background work runs synchronously when the task is
        // executed, and its result is delivered when the main looper idles instead of arriving
        // from a pool thread at an unknown time.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** The page that the screen's WebView shows, once its spinner is gone; words that it removes are gone. */
    static Document shown(WebView webView, ProgressBar progressBar, String... removed) {
        // Idling delivers the fetch result, after which the spinner must be hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, progressBar.getVisibility());
        // The screen is expected to hand the cleaned HTML to loadDataWithBaseURL. This reads the
        // data of the last such call and throws NullPointerException if there was none.
        String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("Arsenal 2 - 1 Chelsea"));
        for (String word : removed) {
            // contains is a substring test, so "NAV" also fails while "SCORENAV" remains. The word
            // is the failure message, which names the part that was left in.
            assertFalse(word, html.contains(word));
        }
        return Jsoup.parse(html);
    }

    /**
     * Styles that reslt and fxt_show are expected to set on the GUARDIAN page. attr returns the
     * value from the first matching element, and startsWith allows more declarations after the
     * checked one.
     */
    static void assertGuardianCleaned(Document doc) {
        assertTrue(doc.select("div.date-divider").attr("style").startsWith("background:#961E00;"));
        assertTrue(doc.select("img.team-crest").attr("style").startsWith("width:30px;"));
        assertEquals("border-top:#961E00;", doc.select("caption").attr("style"));
        assertEquals("padding:0px", doc.select("div.gs-container").attr("style"));
    }

    @Test
    public void liveScoresShowTheCleanedPage() {
        lvee screen = Robolectric.buildActivity(lvee.class).setup().get();
        Document doc = shown(screen.webView, screen.progressBar, "NAV", "CRUMB", "SCORENAV", "DETAY", "FOOTER");
        // div.page must stay, restyled with auto side margins.
        assertEquals("margin:0px auto 0px auto;", doc.select("div.page").attr("style"));
    }

    @Test
    public void resultsShowTheCleanedPage() {
        reslt screen = Robolectric.buildActivity(reslt.class).setup().get();
        assertGuardianCleaned(shown(screen.webView, screen.progressBar,
                "BANNER", "HEADING", "LEAGUES", "MATCHESNAV", "FACIA", "FOOTER"));
    }

    @Test
    public void newsShowTheCleanedPage() {
        neeew screen = Robolectric.buildActivity(neeew.class).setup().get();
        Document doc = shown(screen.webView, screen.progressBar, "HEADER", "MOBILENAV", "TOPBLOCK", "AUTHOR", "PAGER");
        assertEquals("display:inline;color:#c3c0c0;", doc.select("a.feedpage-article__description").attr("style"));
        assertEquals("background:#333240", doc.select("li").attr("style"));
        assertEquals("color:#ddd", doc.select("a.feedpage-article__title").attr("style"));
        assertEquals("margin-top:0px;", doc.select("div.page-wrap").attr("style"));
    }

    /**
     * Clicks one row of fxt_Internationa and builds fxt_show from the Intent that the row started
     * after the wait.
     */
    static fxt_show openInternational(int row) {
        fxt_Internationa menu = Robolectric.buildActivity(fxt_Internationa.class).setup().get();
        menu.findViewById(row).performClick();
        return Robolectric.buildActivity(fxt_show.class, Screens.openedAfterWait(menu)).setup().get();
    }

    @Test
    public void internationalFixturesShowTheCompetitionAndItsCleanedPage() {
        fxt_show screen = openInternational(R.id.lnr_17);
        assertEquals("Euro 2020 qualifying", screen.txtLeague.getText().toString());
        // Compares the resource the crest was created from, since Drawable has no value equality.
        assertEquals(R.drawable.eurpqualif, shadowOf(screen.imgLeague.getDrawable()).getCreatedFromResId());
        assertGuardianCleaned(shown(screen.webView, screen.progressBar,
                "BANNER", "HEADING", "LEAGUES", "MATCHESNAV", "FACIA", "FOOTER"));
    }

    @Test
    public void aFailedFetchHidesTheSpinnerAndSaysSo() throws IOException {
        // The stub has no page for the address of lnr_18, so this fetch is expected to fail:
        // nothing is loaded, the spinner hides and a toast explains.
        fxt_show screen = openInternational(R.id.lnr_18);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen.webView).getLastLoadDataWithBaseURL());
        assertEquals(View.INVISIBLE, screen.progressBar.getVisibility());
        assertEquals("Could not load the page", ShadowToast.getTextOfLatestToast());

        // Moving the results page away makes the stub answer 404 for reslt as well. The finally
        // block moves the page back so that later tests still find it.
        Path results = sites.resolve("www.theguardian.com/football/results");
        Path away = Files.move(results, sites.resolve("results"));
        try {
            reslt other = Robolectric.buildActivity(reslt.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.INVISIBLE, other.progressBar.getVisibility());
            // The count includes fxt_show's toast from above, so 2 means reslt showed exactly one
            // toast for its failure.
            assertEquals(2, ShadowToast.shownToastCount());
        } finally {
            Files.move(away, results);
        }
    }

    @Test
    public void theWebViewFollowsOnlyTheScreensOwnAddress() {
        lvee screen = Robolectric.buildActivity(lvee.class).setup().get();
        // The client installed by lvee is called directly, as the WebView would call it for a
        // link.
        WebViewClient client = shadowOf(screen.webView).getWebViewClient();
        // A foreign address is consumed and loads nothing.
        assertTrue(client.shouldOverrideUrlLoading(screen.webView, "https://elsewhere.example/"));
        assertNull(shadowOf(screen.webView).getLastLoadedUrl());
        // The screen's own address is loaded again.
        assertTrue(client.shouldOverrideUrlLoading(screen.webView, screen.urlToLoad));
        assertEquals(screen.urlToLoad, shadowOf(screen.webView).getLastLoadedUrl());
    }
}
