/*
 * Resolves Android data binding objects for this app's layouts. A layout resource id is first
 * translated to a private sequential number, that number picks one of two switch-based factory
 * methods, and the chosen case checks the root view's tag before it constructs the matching
 * binding class. The shared state is all static: the id-to-number SparseIntArray, plus two nested
 * holder classes that map tag strings back to layout ids and binding-variable indices to names.
 * The single-view getDataBinder handles every listed layout, while the View[] overload handles
 * only two of them. collectDependencies hands back mappers from five further modules.
 */
package com.belmetra.apps.cherry;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.binding.AboutDialogFragmentBinding;
import com.belmetra.apps.cherry.binding.AccountConnectionBinding;
import com.belmetra.apps.cherry.binding.AccountListBinding;
import com.belmetra.apps.cherry.binding.DeviceInfoBinding;
import com.belmetra.apps.cherry.binding.ContainerPageBinding;
import com.belmetra.apps.cherry.binding.AddAndEditPlaylistAccountBinding2;
import com.belmetra.apps.cherry.binding.AddAndEditStalkerAccountBinding2;
import com.belmetra.apps.cherry.binding.AddAndEditXtreamAccountBinding;
import com.belmetra.apps.cherry.binding.StartUpBinding2;
import com.belmetra.apps.cherry.binding.ConnectAccountBindingImpl;
import com.belmetra.apps.cherry.binding.ContainerBinding;
import com.belmetra.apps.cherry.binding.ConfirmDialogBindingImpl;
import com.belmetra.apps.cherry.binding.EditCategoryBinding;
import com.belmetra.apps.cherry.binding.EditCategoryListItemBinding;
import com.belmetra.apps.cherry.binding.EditTextDialogBinding;
import com.belmetra.apps.cherry.binding.EpgInfoDialogBinding;
import com.belmetra.apps.cherry.binding.EpgPlayerBinding3;
import com.belmetra.apps.cherry.binding.EpgPlayerBindingImpl;
import com.belmetra.apps.cherry.binding.ErrorTextBinding;
import com.belmetra.apps.cherry.binding.FilePickerBinding2;
import com.belmetra.apps.cherry.binding.InputPinCodeBinding;
import com.belmetra.apps.cherry.binding.IptvPlayerBinding;
import com.belmetra.apps.cherry.binding.EpgItemBindingImpl;
import com.belmetra.apps.cherry.binding.IptvChannelListItemLayoutBinding;
import com.belmetra.apps.cherry.binding.IptvChannelListBinding;
import com.belmetra.apps.cherry.binding.IptvEpgListInfoLayoutBinding;
import com.belmetra.apps.cherry.binding.IptvEpgListMainLayoutBinding;
import com.belmetra.apps.cherry.binding.IptvEpgListRowLayoutBinding;
import com.belmetra.apps.cherry.binding.IptvEpgListTimeBarBinding;
import com.belmetra.apps.cherry.binding.EpgListItemBinding;
import com.belmetra.apps.cherry.binding.IptvGroupAddChannelsBindingImpl;
import com.belmetra.apps.cherry.binding.RootLayoutBinding;
import com.belmetra.apps.cherry.binding.LinearLayoutBinding;
import com.belmetra.apps.cherry.binding.MoveTipBinding;
import com.belmetra.apps.cherry.binding.IptvGroupManagerBinding3;
import com.belmetra.apps.cherry.binding.CheckItemBindingImpl;
import com.belmetra.apps.cherry.binding.IptvGroupSearchToAddChannelsLayoutBinding;
import com.belmetra.apps.cherry.binding.HeaderLogoTitleBinding;
import com.belmetra.apps.cherry.binding.IptvHistoryListLayoutBinding;
import com.belmetra.apps.cherry.binding.IptvEpgInfoBindingImpl;
import com.belmetra.apps.cherry.binding.IptvMainLayoutBinding;
import com.belmetra.apps.cherry.binding.IptvPlayerLayoutBinding;
import com.belmetra.apps.cherry.binding.IptvSelectAGroupForFavBinding;
import com.belmetra.apps.cherry.binding.IptvOptionsBindingImpl;
import com.belmetra.apps.cherry.binding.ChannelEpgBinding;
import com.belmetra.apps.cherry.binding.FrameLayoutBinding;
import com.belmetra.apps.cherry.binding.SelectOptionsBinding;
import com.belmetra.apps.cherry.binding.OptionListBinding;
import com.belmetra.apps.cherry.binding.TextItemBindingImpl;
import com.belmetra.apps.cherry.binding.OptionSelectItemLayoutBinding;
import com.belmetra.apps.cherry.binding.PinCodeBinding;
import com.belmetra.apps.cherry.binding.PlayerControllerBarBinding2;
import com.belmetra.apps.cherry.binding.RecAddScheduleTaskBindingImpl;
import com.belmetra.apps.cherry.binding.RecMainActivityBinding;
import com.belmetra.apps.cherry.binding.RecPlayerBinding2;
import com.belmetra.apps.cherry.binding.RecPlayerLayoutBinding;
import com.belmetra.apps.cherry.binding.ChannelListDialogBindingImpl;
import com.belmetra.apps.cherry.binding.ScheduleItemBinding;
import com.belmetra.apps.cherry.binding.RecScheduleManagerItemLayoutBinding;
import com.belmetra.apps.cherry.binding.ScheduleManagerBinding;
import com.belmetra.apps.cherry.binding.RecScheduleTaskTipBinding2;
import com.belmetra.apps.cherry.binding.SettingsMenuBinding2;
import com.belmetra.apps.cherry.binding.SettingsOptionListItemClickBinding;
import com.belmetra.apps.cherry.binding.IconTitleSubtitleBinding2;
import com.belmetra.apps.cherry.binding.SettingsOptionListItemSubMenuBinding;
import com.belmetra.apps.cherry.binding.SettingSwitchItemBindingImpl;
import com.belmetra.apps.cherry.binding.SettingsMenuBinding;
import com.belmetra.apps.cherry.binding.IconTitleBinding;
import com.belmetra.apps.cherry.binding.VodCardItemBinding;
import com.belmetra.apps.cherry.binding.TextViewBindingImpl;
import com.belmetra.apps.cherry.binding.VodDetailBinding2;
import com.belmetra.apps.cherry.binding.VodDetailLayoutBinding;
import com.belmetra.apps.cherry.binding.VodDetailBinding5;
import com.belmetra.apps.cherry.binding.DataListBinding;
import com.belmetra.apps.cherry.binding.ItemStatusBinding;
import com.belmetra.apps.cherry.binding.VodFilterOptionListLayoutBinding;
import com.belmetra.apps.cherry.binding.VodInfoDialogBinding;
import com.belmetra.apps.cherry.binding.VodMainBindingImpl;
import com.belmetra.apps.cherry.binding.VodOnlineSubtitlesDialogBinding;
import com.belmetra.apps.cherry.binding.SubtitleControlsBinding;
import com.belmetra.apps.cherry.binding.VodSubtitleBinding3;
import com.belmetra.apps.cherry.binding.VodPlayerControllerLayoutBinding;
import com.belmetra.apps.cherry.binding.PlayingCardBindingImpl;
import com.belmetra.apps.cherry.binding.VodPlayerBinding3;
import com.belmetra.apps.cherry.binding.VodRecommendCardItemBinding;
import com.belmetra.apps.cherry.binding.VodPlayerControlsBinding;
import com.belmetra.apps.cherry.binding.VodSearchBinding2;
import com.belmetra.apps.cherry.binding.VodSeriesBinding2;
import com.belmetra.apps.cherry.binding.VodTmdbResultListItemBinding;
import com.belmetra.apps.cherry.binding.WatchdogDialogFragmentBinding;
import com.belmetra.apps.cherry.binding.WelcomeActivityBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each of the 91 layouts listed below to its binding class, and answers the reverse lookups
 * from tag to layout id and from variable index to name. Every table here is static and filled
 * once when its class is loaded, so instances carry no state of their own and any number of them
 * behave alike. Adding a layout means changing four places in step: a new LAYOUT_ constant, a put
 * into INTERNAL_LAYOUT_ID_LOOKUP, a case in the right group method, and a tag entry in
 * InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run from 1 to 91 with no gaps and no repeats. Numbering starts at 1,
   * not 0, because SparseIntArray.get answers 0 for a key it does not hold, and getDataBinder
   * reads 0 as not one of these layouts. The numbers also decide which helper builds the binding:
   * 1 through 50 go to createBindingFirstGroup, and 51 and up go to createBindingSecondGroup.
   */
  private static final int LAYOUT_ABOUTDIALOGFRAGMENT = 1;

  private static final int LAYOUT_ACCOUNTACTIONSACTIVITY = 2;

  private static final int LAYOUT_ACCOUNTMANAGERACCOUNTLISTITEM = 3;

  private static final int LAYOUT_ACCOUNTMANAGERACTIVITY = 4;

  private static final int LAYOUT_ADDANDEDITACCOUNTACTIVITY = 5;

  private static final int LAYOUT_ADDANDEDITACCOUNTPLAYLISTFRAGMENT = 6;

  private static final int LAYOUT_ADDANDEDITACCOUNTSTALKERFRAGMENT = 7;

  private static final int LAYOUT_ADDANDEDITACCOUNTXTREAMFRAGMENT = 8;

  private static final int LAYOUT_APPSTARTUPFRAGMENT = 9;

  private static final int LAYOUT_CONNECTACCOUNTACTIVITY = 10;

  private static final int LAYOUT_CONTAINER = 11;

  private static final int LAYOUT_DIALOGFRAGMENT = 12;

  private static final int LAYOUT_EDITCATEGORY = 13;

  private static final int LAYOUT_EDITCATEGORYLISTITEM = 14;

  private static final int LAYOUT_EDITTEXTDIALOG = 15;

  private static final int LAYOUT_EPGINFODIALOG = 16;

  private static final int LAYOUT_EPGPLAYERCONTROLLERLAYOUT = 17;

  private static final int LAYOUT_EPGPLAYERLAYOUT = 18;

  private static final int LAYOUT_ERRORDIALOGACTIVITY = 19;

  private static final int LAYOUT_FILEPICKERLAYOUT = 20;

  private static final int LAYOUT_INPUTPINCODEFRAGMENTLAYOUT = 21;

  private static final int LAYOUT_IPTVCHANNELINFOLAYOUT = 22;

  private static final int LAYOUT_IPTVCHANNELLISTITEMBIGLAYOUT = 23;

  private static final int LAYOUT_IPTVCHANNELLISTITEMLAYOUT = 24;

  private static final int LAYOUT_IPTVCHANNELLISTLAYOUT = 25;

  private static final int LAYOUT_IPTVEPGLISTINFOLAYOUT = 26;

  private static final int LAYOUT_IPTVEPGLISTMAINLAYOUT = 27;

  private static final int LAYOUT_IPTVEPGLISTROWLAYOUT = 28;

  private static final int LAYOUT_IPTVEPGLISTTIMEBAR = 29;

  private static final int LAYOUT_IPTVEPGLISTTOPLAYOUT = 30;

  private static final int LAYOUT_IPTVGROUPADDCHANNELSLAYOUT = 31;

  /**
   * This constant and LAYOUT_IPTVGROUPMANAGERADDGROUPMESSAGELAYOUT are the two layouts whose
   * binding constructors take a View array. They are the only cases in the View[] overload of
   * getDataBinder, and in the single-view path their view is wrapped in a one-element array.
   */
  private static final int LAYOUT_IPTVGROUPMANAGERADDCHANNELMESSAGELAYOUT = 32;

  private static final int LAYOUT_IPTVGROUPMANAGERADDGROUPMESSAGELAYOUT = 33;

  private static final int LAYOUT_IPTVGROUPMANAGERCHANNELITEMLAYOUT = 34;

  private static final int LAYOUT_IPTVGROUPMANAGERLAYOUT = 35;

  private static final int LAYOUT_IPTVGROUPSEARCHCHANNELITEMLAYOUT = 36;

  private static final int LAYOUT_IPTVGROUPSEARCHTOADDCHANNELSLAYOUT = 37;

  private static final int LAYOUT_IPTVGROUPSELECTEDCHANNELITEMLAYOUT = 38;

  private static final int LAYOUT_IPTVHISTORYLISTLAYOUT = 39;

  private static final int LAYOUT_IPTVMAINDETAILLAYOUT = 40;

  private static final int LAYOUT_IPTVMAINLAYOUT = 41;

  private static final int LAYOUT_IPTVPLAYERLAYOUT = 42;

  private static final int LAYOUT_IPTVSELECTAGROUPFORFAV = 43;

  private static final int LAYOUT_IPTVSETTINGOPTIONLISTLAYOUT = 44;

  private static final int LAYOUT_IPTVSINGLEEPGLAYOUT = 45;

  private static final int LAYOUT_MAINACTIVITY = 46;

  private static final int LAYOUT_OPTIONANDSELECTEDLISTDIALOG = 47;

  private static final int LAYOUT_OPTIONLISTDIALOG = 48;

  private static final int LAYOUT_OPTIONLISTDIALOGITEM = 49;

  /**
   * Number 50 is the last one served by createBindingFirstGroup: (50 - 1) / 50 = 0. Renumbering
   * anything at or below this line moves layouts across the group boundary, and their cases must
   * then move to the other method as well.
   */
  private static final int LAYOUT_OPTIONSELECTITEMLAYOUT = 50;

  /**
   * Number 51 is the first one served by createBindingSecondGroup: (51 - 1) / 50 = 1. Every
   * constant from here on must have its case in that method, or getDataBinder will route to it and
   * get null back.
   */
  private static final int LAYOUT_PINCODEITEMLAYOUT = 51;

  private static final int LAYOUT_PLAYERCONTROLLERBAR = 52;

  private static final int LAYOUT_RECADDNEWSCHEDULEDIALOGLAYOUT = 53;

  private static final int LAYOUT_RECMAINACTIVITY = 54;

  private static final int LAYOUT_RECPLAYERCONTROLLERLAYOUT = 55;

  private static final int LAYOUT_RECPLAYERLAYOUT = 56;

  private static final int LAYOUT_RECSCHEDULEMANAGERCONFLICTINGDIALOGLAYOUT = 57;

  private static final int LAYOUT_RECSCHEDULEMANAGERCONFLICTINGITEMLAYOUT = 58;

  private static final int LAYOUT_RECSCHEDULEMANAGERITEMLAYOUT = 59;

  private static final int LAYOUT_RECSCHEDULEMANAGERMAINLAYOUT = 60;

  private static final int LAYOUT_RECSCHEDULETASKTIPLAYOUT = 61;

  private static final int LAYOUT_SETTINGSLAYOUTFRAGMENT = 62;

  private static final int LAYOUT_SETTINGSOPTIONLISTITEMCLICK = 63;

  private static final int LAYOUT_SETTINGSOPTIONLISTITEMOPTIONLIST = 64;

  private static final int LAYOUT_SETTINGSOPTIONLISTITEMSUBMENU = 65;

  private static final int LAYOUT_SETTINGSOPTIONLISTITEMSWITCH = 66;

  private static final int LAYOUT_SIDEBARLAYOUTFRAGMENT = 67;

  private static final int LAYOUT_SIDEBARLISTITEM = 68;

  private static final int LAYOUT_VODCARDITEM = 69;

  private static final int LAYOUT_VODCATEGORYLISTITEM = 70;

  private static final int LAYOUT_VODDETAILINFOLAYOUT = 71;

  private static final int LAYOUT_VODDETAILLAYOUT = 72;

  private static final int LAYOUT_VODDETAILPLAYERLAYOUT = 73;

  private static final int LAYOUT_VODDETAILROWLISTLAYOUT = 74;

  private static final int LAYOUT_VODEPISODEITEMLAYOUT = 75;

  private static final int LAYOUT_VODFILTEROPTIONLISTLAYOUT = 76;

  private static final int LAYOUT_VODINFODIALOG = 77;

  private static final int LAYOUT_VODMAINLAYOUTFRAGMENT = 78;

  private static final int LAYOUT_VODONLINESUBTITLESDIALOG = 79;

  private static final int LAYOUT_VODONLINESUBTITLESOVERWRITELAYOUT = 80;

  private static final int LAYOUT_VODONLINESUBTITLESSEARCHTEXTLAYOUT = 81;

  private static final int LAYOUT_VODPLAYERCONTROLLERLAYOUT = 82;

  private static final int LAYOUT_VODPLAYEREPISODEITEMLAYOUT = 83;

  private static final int LAYOUT_VODPLAYERLAYOUT = 84;

  private static final int LAYOUT_VODRECOMMENDCARDITEM = 85;

  private static final int LAYOUT_VODRESUMEDIALOG = 86;

  private static final int LAYOUT_VODSEARCHDIALOG = 87;

  private static final int LAYOUT_VODSERIESLAYOUT = 88;

  private static final int LAYOUT_VODTMDBRESULTLISTITEM = 89;

  private static final int LAYOUT_WATCHDOGDIALOGFRAGMENT = 90;

  /**
   * Highest number, 91, which equals the count of layouts and the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. Numbers 92 to 100 would still fall in
   * group 1, while 101 and above would compute group 2, which getDataBinder has no branch for and
   * answers with null.
   */
  private static final int LAYOUT_WELCOMEACTIVITY = 91;

  /**
   * Keys are R.layout resource ids and values are the internal numbers above. A SparseIntArray
   * stores primitive ints without boxing and keeps keys sorted for binary search; the 91 is only
   * an initial capacity. Looking up an id that was never put here returns 0, which every caller
   * treats as a miss.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(91);

  static {
    // Filled once at class load with one put per constant, and each layout name appears once, so
    // no later put overwrites an earlier one. If a layout is left out here, getDataBinder returns
    // null for it even when its case exists in a group method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_dialog_fragment, LAYOUT_ABOUTDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_actions_activity, LAYOUT_ACCOUNTACTIONSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_manager_account_list_item, LAYOUT_ACCOUNTMANAGERACCOUNTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_manager_activity, LAYOUT_ACCOUNTMANAGERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_and_edit_account_activity, LAYOUT_ADDANDEDITACCOUNTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_and_edit_account_playlist_fragment, LAYOUT_ADDANDEDITACCOUNTPLAYLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_and_edit_account_stalker_fragment, LAYOUT_ADDANDEDITACCOUNTSTALKERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_and_edit_account_xtream_fragment, LAYOUT_ADDANDEDITACCOUNTXTREAMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_start_up_fragment, LAYOUT_APPSTARTUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.connect_account_activity, LAYOUT_CONNECTACCOUNTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container, LAYOUT_CONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment, LAYOUT_DIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_category, LAYOUT_EDITCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_category_list_item, LAYOUT_EDITCATEGORYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_text_dialog, LAYOUT_EDITTEXTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_info_dialog, LAYOUT_EPGINFODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_player_controller_layout, LAYOUT_EPGPLAYERCONTROLLERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_player_layout, LAYOUT_EPGPLAYERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.error_dialog_activity, LAYOUT_ERRORDIALOGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_picker_layout, LAYOUT_FILEPICKERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.input_pin_code_fragment_layout, LAYOUT_INPUTPINCODEFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iptv_channel_info_layout, LAYOUT_IPTVCHANNELINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iptv_channel_list_item_big_layout, LAYOUT_IPTVCHANNELLISTITEMBIGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iptv_channel_list_item_layout, LAYOUT_IPTVCHANNELLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iptv_channel_list_layout, LAYOUT_IPTVCHANNELLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iptv_epg_list_info_layout, LAYOUT_IPTVEPGLISTINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iptv_epg_list_main_layout, LAYOUT_IPTVEPGLISTMAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iptv_epg_list_row_layout, LAYOUT_IPTVEPGLISTROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iptv_epg_list_time_bar, LAYOUT_IPTVEPGLISTTIMEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iptv_epg_list_top_layout, LAYOUT_IPTVEPGLISTTOPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iptv_group_add_channels_layout, LAYOUT_IPTVGROUPADDCHANNELSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iptv_group_manager_add_channel_message_layout, LAYOUT_IPTVGROUPMANAGERADDCHANNELMESSAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iptv_group_manager_add_group_message_layout, LAYOUT_IPTVGROUPMANAGERADDGROUPMESSAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iptv_group_manager_channel_item_layout, LAYOUT_IPTVGROUPMANAGERCHANNELITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iptv_group_manager_layout, LAYOUT_IPTVGROUPMANAGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iptv_group_search_channel_item_layout, LAYOUT_IPTVGROUPSEARCHCHANNELITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iptv_group_search_to_add_channels_layout, LAYOUT_IPTVGROUPSEARCHTOADDCHANNELSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iptv_group_selected_channel_item_layout, LAYOUT_IPTVGROUPSELECTEDCHANNELITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iptv_history_list_layout, LAYOUT_IPTVHISTORYLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iptv_main_detail_layout, LAYOUT_IPTVMAINDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iptv_main_layout, LAYOUT_IPTVMAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iptv_player_layout, LAYOUT_IPTVPLAYERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iptv_select_a_group_for_fav, LAYOUT_IPTVSELECTAGROUPFORFAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iptv_setting_option_list_layout, LAYOUT_IPTVSETTINGOPTIONLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iptv_single_epg_layout, LAYOUT_IPTVSINGLEEPGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.option_and_selected_list_dialog, LAYOUT_OPTIONANDSELECTEDLISTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.option_list_dialog, LAYOUT_OPTIONLISTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.option_list_dialog_item, LAYOUT_OPTIONLISTDIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.option_select_item_layout, LAYOUT_OPTIONSELECTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pin_code_item_layout, LAYOUT_PINCODEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_controller_bar, LAYOUT_PLAYERCONTROLLERBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rec_add_new_schedule_dialog_layout, LAYOUT_RECADDNEWSCHEDULEDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rec_main_activity, LAYOUT_RECMAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rec_player_controller_layout, LAYOUT_RECPLAYERCONTROLLERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rec_player_layout, LAYOUT_RECPLAYERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rec_schedule_manager_conflicting_dialog_layout, LAYOUT_RECSCHEDULEMANAGERCONFLICTINGDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rec_schedule_manager_conflicting_item_layout, LAYOUT_RECSCHEDULEMANAGERCONFLICTINGITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rec_schedule_manager_item_layout, LAYOUT_RECSCHEDULEMANAGERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rec_schedule_manager_main_layout, LAYOUT_RECSCHEDULEMANAGERMAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rec_schedule_task_tip_layout, LAYOUT_RECSCHEDULETASKTIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_layout_fragment, LAYOUT_SETTINGSLAYOUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_option_list_item_click, LAYOUT_SETTINGSOPTIONLISTITEMCLICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_option_list_item_option_list, LAYOUT_SETTINGSOPTIONLISTITEMOPTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_option_list_item_sub_menu, LAYOUT_SETTINGSOPTIONLISTITEMSUBMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_option_list_item_switch, LAYOUT_SETTINGSOPTIONLISTITEMSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sidebar_layout_fragment, LAYOUT_SIDEBARLAYOUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sidebar_list_item, LAYOUT_SIDEBARLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vod_card_item, LAYOUT_VODCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vod_category_list_item, LAYOUT_VODCATEGORYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vod_detail_info_layout, LAYOUT_VODDETAILINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vod_detail_layout, LAYOUT_VODDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vod_detail_player_layout, LAYOUT_VODDETAILPLAYERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vod_detail_row_list_layout, LAYOUT_VODDETAILROWLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vod_episode_item_layout, LAYOUT_VODEPISODEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vod_filter_option_list_layout, LAYOUT_VODFILTEROPTIONLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vod_info_dialog, LAYOUT_VODINFODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vod_main_layout_fragment, LAYOUT_VODMAINLAYOUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vod_online_subtitles_dialog, LAYOUT_VODONLINESUBTITLESDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vod_online_subtitles_overwrite_layout, LAYOUT_VODONLINESUBTITLESOVERWRITELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vod_online_subtitles_search_text_layout, LAYOUT_VODONLINESUBTITLESSEARCHTEXTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vod_player_controller_layout, LAYOUT_VODPLAYERCONTROLLERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vod_player_episode_item_layout, LAYOUT_VODPLAYEREPISODEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vod_player_layout, LAYOUT_VODPLAYERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vod_recommend_card_item, LAYOUT_VODRECOMMENDCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vod_resume_dialog, LAYOUT_VODRESUMEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vod_search_dialog, LAYOUT_VODSEARCHDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vod_series_layout, LAYOUT_VODSERIESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vod_tmdb_result_list_item, LAYOUT_VODTMDBRESULTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.watchdog_dialog_fragment, LAYOUT_WATCHDOGDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welcome_activity, LAYOUT_WELCOMEACTIVITY);
  }

  /**
   * Builds the binding for internal numbers 1 through 50. Each case accepts a single tag string
   * for its layout and constructs the paired binding from the given component and view. Any other
   * tag throws IllegalArgumentException naming the expected layout and the tag received. A number
   * with no case here falls out of the switch and yields null. The only caller is the single-view
   * getDataBinder, which has already rejected a null tag.
   */
  private final ViewDataBinding createBindingFirstGroup(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ABOUTDIALOGFRAGMENT: {
        // The literal is the receiver of equals, so a tag that is not a String just compares
        // unequal and reaches the throw. Only the variant ending in _0 is accepted, and it matches
        // the key stored for this layout in InnerLayoutIdLookup.
        if ("layout/about_dialog_fragment_0".equals(tag)) {
          return new AboutDialogFragmentBinding(component, view);
        }
        // The received tag is concatenated through its toString, so the exception shows the value
        // actually found on the view next to the layout that was expected.
        throw new IllegalArgumentException("The tag for about_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOUNTACTIONSACTIVITY: {
        if ("layout/account_actions_activity_0".equals(tag)) {
          // Binding class names do not follow the layout names: account_actions_activity is bound
          // by AccountConnectionBinding. Find a layout's binding class in these cases rather than
          // inferring it from the file name.
          return new AccountConnectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_actions_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOUNTMANAGERACCOUNTLISTITEM: {
        if ("layout/account_manager_account_list_item_0".equals(tag)) {
          // account_manager_account_list_item produces an AccountListBinding.
          return new AccountListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_manager_account_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOUNTMANAGERACTIVITY: {
        if ("layout/account_manager_activity_0".equals(tag)) {
          // account_manager_activity produces a DeviceInfoBinding; the class name gives no hint of
          // the layout it belongs to.
          return new DeviceInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_manager_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDANDEDITACCOUNTACTIVITY: {
        if ("layout/add_and_edit_account_activity_0".equals(tag)) {
          // add_and_edit_account_activity is bound by ContainerPageBinding, which is a different
          // class from the ContainerBinding used for the container layout further down.
          return new ContainerPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for add_and_edit_account_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDANDEDITACCOUNTPLAYLISTFRAGMENT: {
        if ("layout/add_and_edit_account_playlist_fragment_0".equals(tag)) {
          // The playlist and stalker fragments use classes ending in 2, while the xtream fragment
          // two cases below uses AddAndEditXtreamAccountBinding without a suffix.
          return new AddAndEditPlaylistAccountBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for add_and_edit_account_playlist_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDANDEDITACCOUNTSTALKERFRAGMENT: {
        if ("layout/add_and_edit_account_stalker_fragment_0".equals(tag)) {
          return new AddAndEditStalkerAccountBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for add_and_edit_account_stalker_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDANDEDITACCOUNTXTREAMFRAGMENT: {
        if ("layout/add_and_edit_account_xtream_fragment_0".equals(tag)) {
          return new AddAndEditXtreamAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for add_and_edit_account_xtream_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_APPSTARTUPFRAGMENT: {
        if ("layout/app_start_up_fragment_0".equals(tag)) {
          // app_start_up_fragment is bound by StartUpBinding2.
          return new StartUpBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for app_start_up_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CONNECTACCOUNTACTIVITY: {
        if ("layout/connect_account_activity_0".equals(tag)) {
          // Some layouts are paired with classes ending in Impl and others with plain names; this
          // switch is the one place that records which concrete class each layout gets.
          return new ConnectAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for connect_account_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTAINER: {
        if ("layout/container_0".equals(tag)) {
          // The container layout gets ContainerBinding; compare the add_and_edit_account_activity
          // case, which gets ContainerPageBinding.
          return new ContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for container is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRAGMENT: {
        if ("layout/dialog_fragment_0".equals(tag)) {
          // dialog_fragment is bound by ConfirmDialogBindingImpl.
          return new ConfirmDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITCATEGORY: {
        if ("layout/edit_category_0".equals(tag)) {
          return new EditCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_category is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITCATEGORYLISTITEM: {
        if ("layout/edit_category_list_item_0".equals(tag)) {
          return new EditCategoryListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_category_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITTEXTDIALOG: {
        if ("layout/edit_text_dialog_0".equals(tag)) {
          return new EditTextDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_text_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_EPGINFODIALOG: {
        if ("layout/epg_info_dialog_0".equals(tag)) {
          return new EpgInfoDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for epg_info_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_EPGPLAYERCONTROLLERLAYOUT: {
        if ("layout/epg_player_controller_layout_0".equals(tag)) {
          // The two EPG player layouts map to different classes: epg_player_controller_layout to
          // EpgPlayerBinding3 here, and epg_player_layout to EpgPlayerBindingImpl in the next
          // case.
          return new EpgPlayerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for epg_player_controller_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_EPGPLAYERLAYOUT: {
        if ("layout/epg_player_layout_0".equals(tag)) {
          return new EpgPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for epg_player_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ERRORDIALOGACTIVITY: {
        if ("layout/error_dialog_activity_0".equals(tag)) {
          // error_dialog_activity is bound by ErrorTextBinding.
          return new ErrorTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for error_dialog_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_FILEPICKERLAYOUT: {
        if ("layout/file_picker_layout_0".equals(tag)) {
          return new FilePickerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for file_picker_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_INPUTPINCODEFRAGMENTLAYOUT: {
        if ("layout/input_pin_code_fragment_layout_0".equals(tag)) {
          return new InputPinCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for input_pin_code_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVCHANNELINFOLAYOUT: {
        if ("layout/iptv_channel_info_layout_0".equals(tag)) {
          // iptv_channel_info_layout is bound by IptvPlayerBinding, while iptv_player_layout has
          // its own IptvPlayerLayoutBinding further down; the two are easy to confuse.
          return new IptvPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_channel_info_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVCHANNELLISTITEMBIGLAYOUT: {
        if ("layout/iptv_channel_list_item_big_layout_0".equals(tag)) {
          // The big channel-list item layout uses EpgItemBindingImpl and not a class named after
          // the smaller item layout in the next case.
          return new EpgItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_channel_list_item_big_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVCHANNELLISTITEMLAYOUT: {
        if ("layout/iptv_channel_list_item_layout_0".equals(tag)) {
          return new IptvChannelListItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_channel_list_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVCHANNELLISTLAYOUT: {
        if ("layout/iptv_channel_list_layout_0".equals(tag)) {
          return new IptvChannelListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_channel_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVEPGLISTINFOLAYOUT: {
        if ("layout/iptv_epg_list_info_layout_0".equals(tag)) {
          return new IptvEpgListInfoLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_epg_list_info_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVEPGLISTMAINLAYOUT: {
        if ("layout/iptv_epg_list_main_layout_0".equals(tag)) {
          return new IptvEpgListMainLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_epg_list_main_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVEPGLISTROWLAYOUT: {
        if ("layout/iptv_epg_list_row_layout_0".equals(tag)) {
          return new IptvEpgListRowLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_epg_list_row_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVEPGLISTTIMEBAR: {
        if ("layout/iptv_epg_list_time_bar_0".equals(tag)) {
          return new IptvEpgListTimeBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_epg_list_time_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVEPGLISTTOPLAYOUT: {
        if ("layout/iptv_epg_list_top_layout_0".equals(tag)) {
          // iptv_epg_list_top_layout maps to EpgListItemBinding and not to a class named after the
          // top layout.
          return new EpgListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_epg_list_top_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVGROUPADDCHANNELSLAYOUT: {
        if ("layout/iptv_group_add_channels_layout_0".equals(tag)) {
          return new IptvGroupAddChannelsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_group_add_channels_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVGROUPMANAGERADDCHANNELMESSAGELAYOUT: {
        if ("layout/iptv_group_manager_add_channel_message_layout_0".equals(tag)) {
          // RootLayoutBinding's constructor takes a View array, so the single root view is wrapped
          // in a one-element array. The View[] overload of getDataBinder builds the same class
          // straight from the caller's array.
          return new RootLayoutBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for iptv_group_manager_add_channel_message_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVGROUPMANAGERADDGROUPMESSAGELAYOUT: {
        if ("layout/iptv_group_manager_add_group_message_layout_0".equals(tag)) {
          // LinearLayoutBinding also takes a View array; this case and the previous one are the
          // only two in this method that wrap the view.
          return new LinearLayoutBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for iptv_group_manager_add_group_message_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVGROUPMANAGERCHANNELITEMLAYOUT: {
        if ("layout/iptv_group_manager_channel_item_layout_0".equals(tag)) {
          // iptv_group_manager_channel_item_layout is bound by MoveTipBinding.
          return new MoveTipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_group_manager_channel_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVGROUPMANAGERLAYOUT: {
        if ("layout/iptv_group_manager_layout_0".equals(tag)) {
          return new IptvGroupManagerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_group_manager_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVGROUPSEARCHCHANNELITEMLAYOUT: {
        if ("layout/iptv_group_search_channel_item_layout_0".equals(tag)) {
          // iptv_group_search_channel_item_layout is bound by CheckItemBindingImpl.
          return new CheckItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_group_search_channel_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVGROUPSEARCHTOADDCHANNELSLAYOUT: {
        if ("layout/iptv_group_search_to_add_channels_layout_0".equals(tag)) {
          return new IptvGroupSearchToAddChannelsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_group_search_to_add_channels_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVGROUPSELECTEDCHANNELITEMLAYOUT: {
        if ("layout/iptv_group_selected_channel_item_layout_0".equals(tag)) {
          // iptv_group_selected_channel_item_layout is bound by HeaderLogoTitleBinding.
          return new HeaderLogoTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_group_selected_channel_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVHISTORYLISTLAYOUT: {
        if ("layout/iptv_history_list_layout_0".equals(tag)) {
          return new IptvHistoryListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_history_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVMAINDETAILLAYOUT: {
        if ("layout/iptv_main_detail_layout_0".equals(tag)) {
          // iptv_main_detail_layout is bound by IptvEpgInfoBindingImpl.
          return new IptvEpgInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_main_detail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVMAINLAYOUT: {
        if ("layout/iptv_main_layout_0".equals(tag)) {
          return new IptvMainLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_main_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVPLAYERLAYOUT: {
        if ("layout/iptv_player_layout_0".equals(tag)) {
          return new IptvPlayerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_player_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVSELECTAGROUPFORFAV: {
        if ("layout/iptv_select_a_group_for_fav_0".equals(tag)) {
          return new IptvSelectAGroupForFavBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_select_a_group_for_fav is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVSETTINGOPTIONLISTLAYOUT: {
        if ("layout/iptv_setting_option_list_layout_0".equals(tag)) {
          // iptv_setting_option_list_layout is bound by IptvOptionsBindingImpl.
          return new IptvOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_setting_option_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPTVSINGLEEPGLAYOUT: {
        if ("layout/iptv_single_epg_layout_0".equals(tag)) {
          // iptv_single_epg_layout is bound by ChannelEpgBinding.
          return new ChannelEpgBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for iptv_single_epg_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITY: {
        if ("layout/main_activity_0".equals(tag)) {
          // main_activity is bound by FrameLayoutBinding.
          return new FrameLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_OPTIONANDSELECTEDLISTDIALOG: {
        if ("layout/option_and_selected_list_dialog_0".equals(tag)) {
          // option_and_selected_list_dialog is bound by SelectOptionsBinding, and
          // option_list_dialog in the next case by OptionListBinding.
          return new SelectOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for option_and_selected_list_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_OPTIONLISTDIALOG: {
        if ("layout/option_list_dialog_0".equals(tag)) {
          return new OptionListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for option_list_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_OPTIONLISTDIALOGITEM: {
        if ("layout/option_list_dialog_item_0".equals(tag)) {
          // option_list_dialog_item is bound by TextItemBindingImpl.
          return new TextItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for option_list_dialog_item is invalid. Received: " + tag);
      }
      case  LAYOUT_OPTIONSELECTITEMLAYOUT: {
        if ("layout/option_select_item_layout_0".equals(tag)) {
          // Last case of the first group, number 50; the next layout, number 51, has its case in
          // createBindingSecondGroup.
          return new OptionSelectItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for option_select_item_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside 1 to 50. Every number in that range has a case above, so
    // with getDataBinder's routing this null is a fallback.
    return null;
  }

  /**
   * Builds bindings for internal numbers 51 through 91 under the same tag rule as
   * createBindingFirstGroup: one accepted tag per layout, IllegalArgumentException for any other,
   * and null for a number with no case. None of these constructors take a View array, so every
   * case passes the view as it is.
   */
  private final ViewDataBinding createBindingSecondGroup(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_PINCODEITEMLAYOUT: {
        if ("layout/pin_code_item_layout_0".equals(tag)) {
          // Number 51, the first layout routed here by the group formula in getDataBinder.
          return new PinCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pin_code_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYERCONTROLLERBAR: {
        if ("layout/player_controller_bar_0".equals(tag)) {
          return new PlayerControllerBarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for player_controller_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_RECADDNEWSCHEDULEDIALOGLAYOUT: {
        if ("layout/rec_add_new_schedule_dialog_layout_0".equals(tag)) {
          return new RecAddScheduleTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rec_add_new_schedule_dialog_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RECMAINACTIVITY: {
        if ("layout/rec_main_activity_0".equals(tag)) {
          return new RecMainActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rec_main_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_RECPLAYERCONTROLLERLAYOUT: {
        if ("layout/rec_player_controller_layout_0".equals(tag)) {
          // rec_player_controller_layout maps to RecPlayerBinding2, while rec_player_layout in the
          // next case gets RecPlayerLayoutBinding.
          return new RecPlayerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for rec_player_controller_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RECPLAYERLAYOUT: {
        if ("layout/rec_player_layout_0".equals(tag)) {
          return new RecPlayerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rec_player_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RECSCHEDULEMANAGERCONFLICTINGDIALOGLAYOUT: {
        if ("layout/rec_schedule_manager_conflicting_dialog_layout_0".equals(tag)) {
          // The conflicting-schedule dialog is bound by ChannelListDialogBindingImpl, and its item
          // layout by ScheduleItemBinding in the next case.
          return new ChannelListDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rec_schedule_manager_conflicting_dialog_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RECSCHEDULEMANAGERCONFLICTINGITEMLAYOUT: {
        if ("layout/rec_schedule_manager_conflicting_item_layout_0".equals(tag)) {
          return new ScheduleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rec_schedule_manager_conflicting_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RECSCHEDULEMANAGERITEMLAYOUT: {
        if ("layout/rec_schedule_manager_item_layout_0".equals(tag)) {
          return new RecScheduleManagerItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rec_schedule_manager_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RECSCHEDULEMANAGERMAINLAYOUT: {
        if ("layout/rec_schedule_manager_main_layout_0".equals(tag)) {
          return new ScheduleManagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rec_schedule_manager_main_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RECSCHEDULETASKTIPLAYOUT: {
        if ("layout/rec_schedule_task_tip_layout_0".equals(tag)) {
          return new RecScheduleTaskTipBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for rec_schedule_task_tip_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSLAYOUTFRAGMENT: {
        if ("layout/settings_layout_fragment_0".equals(tag)) {
          // settings_layout_fragment uses SettingsMenuBinding2, whereas sidebar_layout_fragment
          // further down uses SettingsMenuBinding; only the suffix tells them apart.
          return new SettingsMenuBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_layout_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSOPTIONLISTITEMCLICK: {
        if ("layout/settings_option_list_item_click_0".equals(tag)) {
          return new SettingsOptionListItemClickBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_option_list_item_click is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSOPTIONLISTITEMOPTIONLIST: {
        if ("layout/settings_option_list_item_option_list_0".equals(tag)) {
          // settings_option_list_item_option_list is bound by IconTitleSubtitleBinding2.
          return new IconTitleSubtitleBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_option_list_item_option_list is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSOPTIONLISTITEMSUBMENU: {
        if ("layout/settings_option_list_item_sub_menu_0".equals(tag)) {
          return new SettingsOptionListItemSubMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_option_list_item_sub_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSOPTIONLISTITEMSWITCH: {
        if ("layout/settings_option_list_item_switch_0".equals(tag)) {
          return new SettingSwitchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_option_list_item_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_SIDEBARLAYOUTFRAGMENT: {
        if ("layout/sidebar_layout_fragment_0".equals(tag)) {
          // sidebar_layout_fragment is bound by SettingsMenuBinding, not by the class of the
          // settings layout; see the settings_layout_fragment case.
          return new SettingsMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sidebar_layout_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SIDEBARLISTITEM: {
        if ("layout/sidebar_list_item_0".equals(tag)) {
          // sidebar_list_item is bound by IconTitleBinding.
          return new IconTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sidebar_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VODCARDITEM: {
        if ("layout/vod_card_item_0".equals(tag)) {
          return new VodCardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VODCATEGORYLISTITEM: {
        if ("layout/vod_category_list_item_0".equals(tag)) {
          // vod_category_list_item is bound by TextViewBindingImpl.
          return new TextViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_category_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VODDETAILINFOLAYOUT: {
        if ("layout/vod_detail_info_layout_0".equals(tag)) {
          // The three VOD detail layouts map to differently named classes: vod_detail_info_layout
          // to VodDetailBinding2, vod_detail_layout to VodDetailLayoutBinding, and
          // vod_detail_player_layout to VodDetailBinding5.
          return new VodDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_detail_info_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VODDETAILLAYOUT: {
        if ("layout/vod_detail_layout_0".equals(tag)) {
          return new VodDetailLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_detail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VODDETAILPLAYERLAYOUT: {
        if ("layout/vod_detail_player_layout_0".equals(tag)) {
          return new VodDetailBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_detail_player_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VODDETAILROWLISTLAYOUT: {
        if ("layout/vod_detail_row_list_layout_0".equals(tag)) {
          // vod_detail_row_list_layout is bound by DataListBinding, and vod_episode_item_layout in
          // the next case by ItemStatusBinding.
          return new DataListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_detail_row_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VODEPISODEITEMLAYOUT: {
        if ("layout/vod_episode_item_layout_0".equals(tag)) {
          return new ItemStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_episode_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VODFILTEROPTIONLISTLAYOUT: {
        if ("layout/vod_filter_option_list_layout_0".equals(tag)) {
          return new VodFilterOptionListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_filter_option_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VODINFODIALOG: {
        if ("layout/vod_info_dialog_0".equals(tag)) {
          return new VodInfoDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_info_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VODMAINLAYOUTFRAGMENT: {
        if ("layout/vod_main_layout_fragment_0".equals(tag)) {
          return new VodMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_main_layout_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VODONLINESUBTITLESDIALOG: {
        if ("layout/vod_online_subtitles_dialog_0".equals(tag)) {
          return new VodOnlineSubtitlesDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_online_subtitles_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VODONLINESUBTITLESOVERWRITELAYOUT: {
        if ("layout/vod_online_subtitles_overwrite_layout_0".equals(tag)) {
          // vod_online_subtitles_overwrite_layout is bound by SubtitleControlsBinding, and the
          // search text layout in the next case by VodSubtitleBinding3.
          return new SubtitleControlsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_online_subtitles_overwrite_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VODONLINESUBTITLESSEARCHTEXTLAYOUT: {
        if ("layout/vod_online_subtitles_search_text_layout_0".equals(tag)) {
          return new VodSubtitleBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_online_subtitles_search_text_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VODPLAYERCONTROLLERLAYOUT: {
        if ("layout/vod_player_controller_layout_0".equals(tag)) {
          return new VodPlayerControllerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_player_controller_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VODPLAYEREPISODEITEMLAYOUT: {
        if ("layout/vod_player_episode_item_layout_0".equals(tag)) {
          // vod_player_episode_item_layout is bound by PlayingCardBindingImpl, not by the class
          // used for vod_episode_item_layout.
          return new PlayingCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_player_episode_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VODPLAYERLAYOUT: {
        if ("layout/vod_player_layout_0".equals(tag)) {
          return new VodPlayerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_player_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VODRECOMMENDCARDITEM: {
        if ("layout/vod_recommend_card_item_0".equals(tag)) {
          return new VodRecommendCardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_recommend_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VODRESUMEDIALOG: {
        if ("layout/vod_resume_dialog_0".equals(tag)) {
          // vod_resume_dialog is bound by VodPlayerControlsBinding. The player controller layout's
          // binding is the separate VodPlayerControllerLayoutBinding above.
          return new VodPlayerControlsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_resume_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VODSEARCHDIALOG: {
        if ("layout/vod_search_dialog_0".equals(tag)) {
          return new VodSearchBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_search_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VODSERIESLAYOUT: {
        if ("layout/vod_series_layout_0".equals(tag)) {
          return new VodSeriesBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_series_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VODTMDBRESULTLISTITEM: {
        if ("layout/vod_tmdb_result_list_item_0".equals(tag)) {
          return new VodTmdbResultListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vod_tmdb_result_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_WATCHDOGDIALOGFRAGMENT: {
        if ("layout/watchdog_dialog_fragment_0".equals(tag)) {
          return new WatchdogDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for watchdog_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_WELCOMEACTIVITY: {
        if ("layout/welcome_activity_0".equals(tag)) {
          // Number 91, the highest. A layout added after it belongs in this method as long as its
          // number stays at or below 100.
          return new WelcomeActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for welcome_activity is invalid. Received: " + tag);
      }
    }
    // Fallback for a number outside 51 to 91; every number in that range has a case above.
    return null;
  }

  /**
   * Returns the mappers of other modules so that the data binding library can also resolve their
   * layouts. A new list is built on every call, and its capacity of 5 equals the number of mappers
   * added. The list keeps the order in which they are added here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // Mapper from the androidx data binding base adapters library; the four that follow come from
    // other com.belmetra library packages.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belmetra.lib.commons.appupdater.ui.DataBinderMapperImpl());
    result.add(new com.belmetra.lib.commons.filedownloader.DataBinderMapperImpl());
    result.add(new com.belmetra.lib.commons.mga.ui.DataBinderMapperImpl());
    result.add(new com.belmetra.lib.ui.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding for a layout inflated as one root view. The resource id is translated to an
   * internal number; an id missing from INTERNAL_LAYOUT_ID_LOOKUP gives 0, and the method returns
   * null without reading the tag. For a known id, the root view must carry a tag, and the number
   * then selects a group method. Example: R.layout.vod_card_item maps to 69, and (69 - 1) / 50 =
   * 1, so createBindingSecondGroup builds a VodCardItemBinding if the tag is
   * layout/vod_card_item_0.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get with no default argument returns 0 for an absent key. Since the real
    // numbers start at 1, the > 0 test below separates known layouts from unknown ones.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down; it is the only thing checked against the expected
      // layout before a binding is constructed.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag fails here with a RuntimeException. It never
        // reaches a group method, where a null tag would only produce the more general invalid-tag
        // message.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in groups of 50 per helper method
      int group = (localizedLayoutId - 1) / 50;
      // Worked boundaries: 1 gives (1 - 1) / 50 = 0 and 50 gives 49 / 50 = 0, both first group; 51
      // gives 50 / 50 = 1 and 91 gives 90 / 50 = 1, both second group. Integer division truncates,
      // which is what keeps exactly fifty numbers in each group.
      if(group == 0) {
        return createBindingFirstGroup(component, view, localizedLayoutId, tag);
      }
      // Group 1 spans numbers 51 to 100, and with 91 layouts only 51 to 91 are used. A group of 2
      // or more has no branch and drops through to the null below.
      if(group == 1) {
        return createBindingSecondGroup(component, view, localizedLayoutId, tag);
      }
    }
    // Null for an unknown layout id, or for a group number with no helper.
    return null;
  }

  /**
   * Resolves a binding for a layout inflated as several root views. Only the two layouts whose
   * bindings take a View array are handled. Every other known layout returns null here even though
   * the single-view overload serves it, and an unknown id also returns null. The tag of the first
   * view alone decides whether the views are accepted.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the tag of views[0] is inspected; tags on the other views are never checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // A direct switch is used instead of the group split above, because with two cases there is
      // nothing to divide. Numbers 32 and 33 are the ones matched here.
      switch(localizedLayoutId) {
        case  LAYOUT_IPTVGROUPMANAGERADDCHANNELMESSAGELAYOUT: {
          // This is the same tag string as in the single-view case for this layout, so both
          // overloads accept views inflated from the same layout.
          if ("layout/iptv_group_manager_add_channel_message_layout_0".equals(tag)) {
            return new RootLayoutBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for iptv_group_manager_add_channel_message_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_IPTVGROUPMANAGERADDGROUPMESSAGELAYOUT: {
          if ("layout/iptv_group_manager_add_group_message_layout_0".equals(tag)) {
            return new LinearLayoutBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for iptv_group_manager_add_group_message_layout is invalid. Received: " + tag);
        }
      }
    }
    // Null for a known layout other than the two cases above, for an unknown id, or earlier for a
    // null or empty array.
    return null;
  }

  /**
   * Turns a root tag string back into its R.layout resource id using InnerLayoutIdLookup, the
   * inverse of the tag checks in the group methods. The first use of InnerLayoutIdLookup runs its
   * static initializer, so the 91-entry map is built only when a tag lookup is first needed.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag yields 0 without touching the map. 0 is also the answer for an unknown tag, so
      // callers cannot tell the two apart.
      return 0;
    }
    // HashMap.get returns null for an absent key, so the result stays boxed and is checked before
    // unboxing; unboxing a null directly would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the binding-variable name for a numeric index from InnerBrLookup. Indices 0 to 5 have
   * names, any other index gets null from SparseArray.get, and the value is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder for the index-to-name table. Because it is a separate nested class, its static block
   * runs on first access to sKeys and not when the outer class loads, so the table is built only
   * when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Index 0 is named _all, and the remaining names follow at 1 to 5 in alphabetical order.
      // Changing an index here changes the name that convertBrIdToString reports for it.
      sKeys.put(0, "_all");
      sKeys.put(1, "category");
      sKeys.put(2, "onlineSubtitlesViewModel");
      sKeys.put(3, "settings");
      sKeys.put(4, "task");
      sKeys.put(5, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-resource-id map used by getLayoutId, loaded lazily in the same way as
   * InnerBrLookup. Each key must equal the tag string accepted by the matching case in the group
   * methods; a mismatch makes getLayoutId and getDataBinder disagree about the same view.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 91 makes HashMap round its table up to the next power of two, 128,
     * with a resize threshold of 128 × 0.75 = 96 under the default load factor. All 91 puts
     * therefore fit without rehashing, and adding more than five layouts would push the count past
     * 96 and cause one resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(91);

    static {
      // Every key has the form layout/<layout name>_0, and every value is the R.layout id for that
      // same name. This mirrors INTERNAL_LAYOUT_ID_LOOKUP, but it is keyed by tag instead of
      // resource id and yields resource ids rather than internal numbers. Entries follow the same
      // order as the constants.
      sKeys.put("layout/about_dialog_fragment_0", R.layout.about_dialog_fragment);
      sKeys.put("layout/account_actions_activity_0", R.layout.account_actions_activity);
      sKeys.put("layout/account_manager_account_list_item_0", R.layout.account_manager_account_list_item);
      sKeys.put("layout/account_manager_activity_0", R.layout.account_manager_activity);
      sKeys.put("layout/add_and_edit_account_activity_0", R.layout.add_and_edit_account_activity);
      sKeys.put("layout/add_and_edit_account_playlist_fragment_0", R.layout.add_and_edit_account_playlist_fragment);
      sKeys.put("layout/add_and_edit_account_stalker_fragment_0", R.layout.add_and_edit_account_stalker_fragment);
      sKeys.put("layout/add_and_edit_account_xtream_fragment_0", R.layout.add_and_edit_account_xtream_fragment);
      sKeys.put("layout/app_start_up_fragment_0", R.layout.app_start_up_fragment);
      sKeys.put("layout/connect_account_activity_0", R.layout.connect_account_activity);
      sKeys.put("layout/container_0", R.layout.container);
      sKeys.put("layout/dialog_fragment_0", R.layout.dialog_fragment);
      sKeys.put("layout/edit_category_0", R.layout.edit_category);
      sKeys.put("layout/edit_category_list_item_0", R.layout.edit_category_list_item);
      sKeys.put("layout/edit_text_dialog_0", R.layout.edit_text_dialog);
      sKeys.put("layout/epg_info_dialog_0", R.layout.epg_info_dialog);
      sKeys.put("layout/epg_player_controller_layout_0", R.layout.epg_player_controller_layout);
      sKeys.put("layout/epg_player_layout_0", R.layout.epg_player_layout);
      sKeys.put("layout/error_dialog_activity_0", R.layout.error_dialog_activity);
      sKeys.put("layout/file_picker_layout_0", R.layout.file_picker_layout);
      sKeys.put("layout/input_pin_code_fragment_layout_0", R.layout.input_pin_code_fragment_layout);
      sKeys.put("layout/iptv_channel_info_layout_0", R.layout.iptv_channel_info_layout);
      sKeys.put("layout/iptv_channel_list_item_big_layout_0", R.layout.iptv_channel_list_item_big_layout);
      sKeys.put("layout/iptv_channel_list_item_layout_0", R.layout.iptv_channel_list_item_layout);
      sKeys.put("layout/iptv_channel_list_layout_0", R.layout.iptv_channel_list_layout);
      sKeys.put("layout/iptv_epg_list_info_layout_0", R.layout.iptv_epg_list_info_layout);
      sKeys.put("layout/iptv_epg_list_main_layout_0", R.layout.iptv_epg_list_main_layout);
      sKeys.put("layout/iptv_epg_list_row_layout_0", R.layout.iptv_epg_list_row_layout);
      sKeys.put("layout/iptv_epg_list_time_bar_0", R.layout.iptv_epg_list_time_bar);
      sKeys.put("layout/iptv_epg_list_top_layout_0", R.layout.iptv_epg_list_top_layout);
      sKeys.put("layout/iptv_group_add_channels_layout_0", R.layout.iptv_group_add_channels_layout);
      sKeys.put("layout/iptv_group_manager_add_channel_message_layout_0", R.layout.iptv_group_manager_add_channel_message_layout);
      sKeys.put("layout/iptv_group_manager_add_group_message_layout_0", R.layout.iptv_group_manager_add_group_message_layout);
      sKeys.put("layout/iptv_group_manager_channel_item_layout_0", R.layout.iptv_group_manager_channel_item_layout);
      sKeys.put("layout/iptv_group_manager_layout_0", R.layout.iptv_group_manager_layout);
      sKeys.put("layout/iptv_group_search_channel_item_layout_0", R.layout.iptv_group_search_channel_item_layout);
      sKeys.put("layout/iptv_group_search_to_add_channels_layout_0", R.layout.iptv_group_search_to_add_channels_layout);
      sKeys.put("layout/iptv_group_selected_channel_item_layout_0", R.layout.iptv_group_selected_channel_item_layout);
      sKeys.put("layout/iptv_history_list_layout_0", R.layout.iptv_history_list_layout);
      sKeys.put("layout/iptv_main_detail_layout_0", R.layout.iptv_main_detail_layout);
      sKeys.put("layout/iptv_main_layout_0", R.layout.iptv_main_layout);
      sKeys.put("layout/iptv_player_layout_0", R.layout.iptv_player_layout);
      sKeys.put("layout/iptv_select_a_group_for_fav_0", R.layout.iptv_select_a_group_for_fav);
      sKeys.put("layout/iptv_setting_option_list_layout_0", R.layout.iptv_setting_option_list_layout);
      sKeys.put("layout/iptv_single_epg_layout_0", R.layout.iptv_single_epg_layout);
      sKeys.put("layout/main_activity_0", R.layout.main_activity);
      sKeys.put("layout/option_and_selected_list_dialog_0", R.layout.option_and_selected_list_dialog);
      sKeys.put("layout/option_list_dialog_0", R.layout.option_list_dialog);
      sKeys.put("layout/option_list_dialog_item_0", R.layout.option_list_dialog_item);
      sKeys.put("layout/option_select_item_layout_0", R.layout.option_select_item_layout);
      sKeys.put("layout/pin_code_item_layout_0", R.layout.pin_code_item_layout);
      sKeys.put("layout/player_controller_bar_0", R.layout.player_controller_bar);
      sKeys.put("layout/rec_add_new_schedule_dialog_layout_0", R.layout.rec_add_new_schedule_dialog_layout);
      sKeys.put("layout/rec_main_activity_0", R.layout.rec_main_activity);
      sKeys.put("layout/rec_player_controller_layout_0", R.layout.rec_player_controller_layout);
      sKeys.put("layout/rec_player_layout_0", R.layout.rec_player_layout);
      sKeys.put("layout/rec_schedule_manager_conflicting_dialog_layout_0", R.layout.rec_schedule_manager_conflicting_dialog_layout);
      sKeys.put("layout/rec_schedule_manager_conflicting_item_layout_0", R.layout.rec_schedule_manager_conflicting_item_layout);
      sKeys.put("layout/rec_schedule_manager_item_layout_0", R.layout.rec_schedule_manager_item_layout);
      sKeys.put("layout/rec_schedule_manager_main_layout_0", R.layout.rec_schedule_manager_main_layout);
      sKeys.put("layout/rec_schedule_task_tip_layout_0", R.layout.rec_schedule_task_tip_layout);
      sKeys.put("layout/settings_layout_fragment_0", R.layout.settings_layout_fragment);
      sKeys.put("layout/settings_option_list_item_click_0", R.layout.settings_option_list_item_click);
      sKeys.put("layout/settings_option_list_item_option_list_0", R.layout.settings_option_list_item_option_list);
      sKeys.put("layout/settings_option_list_item_sub_menu_0", R.layout.settings_option_list_item_sub_menu);
      sKeys.put("layout/settings_option_list_item_switch_0", R.layout.settings_option_list_item_switch);
      sKeys.put("layout/sidebar_layout_fragment_0", R.layout.sidebar_layout_fragment);
      sKeys.put("layout/sidebar_list_item_0", R.layout.sidebar_list_item);
      sKeys.put("layout/vod_card_item_0", R.layout.vod_card_item);
      sKeys.put("layout/vod_category_list_item_0", R.layout.vod_category_list_item);
      sKeys.put("layout/vod_detail_info_layout_0", R.layout.vod_detail_info_layout);
      sKeys.put("layout/vod_detail_layout_0", R.layout.vod_detail_layout);
      sKeys.put("layout/vod_detail_player_layout_0", R.layout.vod_detail_player_layout);
      sKeys.put("layout/vod_detail_row_list_layout_0", R.layout.vod_detail_row_list_layout);
      sKeys.put("layout/vod_episode_item_layout_0", R.layout.vod_episode_item_layout);
      sKeys.put("layout/vod_filter_option_list_layout_0", R.layout.vod_filter_option_list_layout);
      sKeys.put("layout/vod_info_dialog_0", R.layout.vod_info_dialog);
      sKeys.put("layout/vod_main_layout_fragment_0", R.layout.vod_main_layout_fragment);
      sKeys.put("layout/vod_online_subtitles_dialog_0", R.layout.vod_online_subtitles_dialog);
      sKeys.put("layout/vod_online_subtitles_overwrite_layout_0", R.layout.vod_online_subtitles_overwrite_layout);
      sKeys.put("layout/vod_online_subtitles_search_text_layout_0", R.layout.vod_online_subtitles_search_text_layout);
      sKeys.put("layout/vod_player_controller_layout_0", R.layout.vod_player_controller_layout);
      sKeys.put("layout/vod_player_episode_item_layout_0", R.layout.vod_player_episode_item_layout);
      sKeys.put("layout/vod_player_layout_0", R.layout.vod_player_layout);
      sKeys.put("layout/vod_recommend_card_item_0", R.layout.vod_recommend_card_item);
      sKeys.put("layout/vod_resume_dialog_0", R.layout.vod_resume_dialog);
      sKeys.put("layout/vod_search_dialog_0", R.layout.vod_search_dialog);
      sKeys.put("layout/vod_series_layout_0", R.layout.vod_series_layout);
      sKeys.put("layout/vod_tmdb_result_list_item_0", R.layout.vod_tmdb_result_list_item);
      sKeys.put("layout/watchdog_dialog_fragment_0", R.layout.watchdog_dialog_fragment);
      sKeys.put("layout/welcome_activity_0", R.layout.welcome_activity);
    }
  }
}
