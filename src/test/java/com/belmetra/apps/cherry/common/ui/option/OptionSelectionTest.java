/*
 * Checks the single-choice LoginModeOptions list, the multi-check language sheet built from an
 * IOnlineSubtitle, the check-box drawable a SelectOptionAdapter row shows, and that creating
 * adapters adds no BaseListAdapter threads. The language test changes the default Locale while the
 * subtitle object and sheet are built and restores it right after, so only the saved languages
 * decide which rows start checked.
 */
package com.belmetra.apps.cherry.common.ui.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.ui.options.LoginModeOptions;
import com.belmetra.apps.cherry.ui.options.SheetPageRequest;
import com.belmetra.lib.commons.cherry.api.constants.LoginMode;
import com.belmetra.lib.commons.onlineSubtitle.IOnlineSubtitle;
import com.belmetra.lib.commons.onlineSubtitle.OnlineSubtitleBuilder;
import com.belmetra.lib.commons.onlineSubtitle.OnlineSubtitleType;
import com.belmetra.lib.commons.onlineSubtitle.entity.LanguageInfo;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/** Single-choice option lists and the multi-check language sheet. */
@RunWith(RobolectricTestRunner.class)
public class OptionSelectionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void singleChoiceStartsOnTheCurrentValueAndRemembersThePreviousOne() {
        // The action ignores its argument and always answers Dismiss; the test checks that
        // getAction hands this same function back.
        LoginModeOptions options = new LoginModeOptions(app, LoginMode.FastLogin, result -> OptionAction.Dismiss);
        assertEquals(LoginMode.FastLogin, options.getSelectedItem().getValue());
        // FastLogin's position, saved before the selection moves to position 0.
        int fast = options.getSelectedPosition();
        options.setSelectedPosition(0);
        assertEquals(LoginMode.values()[0], options.getSelectedItem().getValue());
        // Moving to 0 must keep the position left behind as the last one.
        assertEquals(fast, options.getLastPosition());
        assertSame(OptionAction.Dismiss, options.getAction().apply(options));
    }

    @Test
    public void languageSheetChecksTheSavedLanguagesAndShowsEachRowsCheck() {
        // Saved so it can be put back once the sheet is built.
        Locale system = Locale.getDefault();
        // a system language that has no row
        Locale.setDefault(new Locale("qq"));
        // No remote fetch, and fr,de as the saved list, so exactly those two codes may start
        // checked.
        IOnlineSubtitle subtitles = new OnlineSubtitleBuilder()
                .setGetOptionalLanguageListFromRemote(false)
                .setDefaultSelectedLanguageListString("fr,de")
                .build(app, OnlineSubtitleType.ByRemoteSystem, "test-app");
        SheetPageRequest sheet = new SheetPageRequest(subtitles);
        Locale.setDefault(system);
        // Sorted, since the order of the checked rows is not what is tested.
        List<String> checked = sheet.getItems().stream().filter(LabelValuePair::isSelected)
                .map(p -> p.getValue().getCode()).sorted().collect(Collectors.toList());
        assertEquals(List.of("de", "fr"), checked);
        // the sheet starts on the first checked row
        LabelValuePair<LanguageInfo> start = sheet.getItems().get(sheet.getSelectedPosition());
        // The sheet's starting position must point at the first checked row in list order.
        assertEquals(sheet.getItems().stream().filter(LabelValuePair::isSelected).findFirst().get(), start);

        SelectOptionAdapter<LanguageInfo> adapter = new SelectOptionAdapter<>(sheet.getItems());
        FrameLayout parent = new FrameLayout(app);
        // View type 0 is passed; the row layout holds the check ImageView with id selected.
        SelectableViewHolder<LabelValuePair<LanguageInfo>> row = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(row, sheet.getSelectedPosition());
        ImageView check = row.itemView.findViewById(R.id.selected);
        // Drawables are compared through the resource id Robolectric recorded when creating them.
        assertEquals(R.drawable.new_ic_check_box_on, shadowOf(check.getDrawable()).getCreatedFromResId());
        // Binding the same row again after unchecking its item must switch the same view to the
        // off drawable, so each bind sets the drawable whether checked or not.
        start.setSelected(false);
        adapter.onBindViewHolder(row, sheet.getSelectedPosition());
        assertEquals(R.drawable.new_ic_check_box_off, shadowOf(check.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void sheetsOpenedAgainAndAgainLeaveNoThreadBehind() {
        // One adapter is made before counting, so any thread a first adapter starts is already in
        // the baseline.
        LoginModeOptions options = new LoginModeOptions(app, LoginMode.FastLogin, result -> OptionAction.Dismiss);
        new SelectOptionAdapter<>(options.getItems());
        long threads = diffThreads();
        // Three more adapters must leave the count where it was.
        for (int i = 0; i < 3; i++) new SelectOptionAdapter<>(options.getItems());
        assertEquals(threads, diffThreads());
    }

    /**
     * Counts live threads named exactly BaseListAdapter; Thread.getAllStackTraces lists only live
     * threads.
     */
    private static long diffThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("BaseListAdapter")).count();
    }
}
