/*
 * Runs a D-pad screen for managing IPTV categories and the channels in each one. Categories sit in
 * binding.channelList and channels in binding.groupList, and both lists are fed by data observed
 * from viewModel. Focus moves between five areas, and each focus* method stores the key handler
 * for its area in areaKeyHandler, so onKeyDown sends every non-back key-down to the handler for the
 * area that has focus. A long press starts a move mode, tracked by the moving flags and indices,
 * in which up and down ask viewModel to reorder the item and back cancels the move. The category
 * at position 0 is a create entry: clicking it opens the create dialog, and it has no menu.
 */
package com.belmetra.apps.cherry.module.iptv.view;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.binding.IptvGroupManagerBinding2;
import com.belmetra.apps.cherry.common.ui.FocusScaleUtil;
import com.belmetra.apps.cherry.common.ui.KeyboardUtil;
import com.belmetra.apps.cherry.iptv.adapter.CategoryAdapter;
import com.belmetra.apps.cherry.iptv.adapter.ManagerChannelAdapter;
import com.belmetra.apps.cherry.model.ConnectStep;
import com.belmetra.apps.cherry.model.EventFactory;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvGroupManagerViewModel;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;

import java.util.function.Function;

import razerdp.basepopup.BasePopupWindow;

public class IptvGroupManagerActivity extends HiltInjectedGroupManagerActivity<IptvGroupManagerViewModel, IptvGroupManagerBinding2> {
    private final ToolbarKeyHandler toolbarKeyHandler = new ToolbarKeyHandler();
    private final CategoryListKeyHandler categoryListKeyHandler = new CategoryListKeyHandler();
    private final SideButtonKeyHandler sideButtonKeyHandler = new SideButtonKeyHandler();
    private final ChannelListKeyHandler channelListKeyHandler = new ChannelListKeyHandler();
    private final ExtraButtonKeyHandler extraButtonKeyHandler = new ExtraButtonKeyHandler();
    private CategoryAdapter categoryAdapter;
    private ManagerChannelAdapter channelAdapter;
    /**
     * The current area's handler, replaced by every focus* method and called by onKeyDown for each
     * non-back key-down; it is set in setUp, before any key can arrive.
     */
    private Function<KeyEvent, Boolean> areaKeyHandler;
    /**
     * True while focus is on the create entry at position 0, and on start; it makes the first move
     * from 0 to 1 show the long-press tip.
     */
    private boolean firstCategorySelected = true;
    private boolean categoryMoving = false;
    /**
     * Adapter position of the category being moved, or -1 when none is moving; each successful
     * moveCategoryUp/Down result replaces it.
     */
    private int movingCategoryIndex = -1;
    private boolean channelMoving = false;
    /**
     * Adapter position of the moving channel; moveChannel* results replace it whenever they are
     * not -1.
     */
    private int movingChannelIndex = -1;
    /**
     * Set when a channel is moved right and cleared 200 ms later, so a held key moves the channel
     * at most once per 200 ms.
     */
    private boolean horizontalMoveLocked = false;
    /**
     * Opens the add-channels, sort, rename and create dialogs.
     */
    ErrorAwareNavigator presenter;

    /**
     * Layout for a real category: title and add button shown, centerFrame and leftFrame hidden;
     * groupList shows only when channelAdapter has items, so 0 channels leaves it GONE.
     */
    private void showContentState(){
        binding.titleText.setVisibility(View.VISIBLE);
        binding.button.setVisibility(View.VISIBLE);
        binding.centerFrame.setVisibility(View.GONE);
        binding.leftFrame.setVisibility(View.GONE);
        binding.groupList.setVisibility(channelAdapter.getItemCount()==0?View.GONE:View.VISIBLE);
    }

    /**
     * Does nothing when viewModel has no selected category; otherwise it opens the add-channels
     * dialog for that category.
     */
    private void addCategory(){
        TvCategory category = viewModel.getCurrentCategory();
        if(null == category) return;
        presenter.openIptvGroupAddChannels(category);
    }


    /**
     * Marks the category sortable and rebinds it so it is drawn in move mode; negative positions,
     * such as NO_POSITION from an unbound holder, are ignored.
     */
    private void startMoveCategory(int position){
        if(position<0){
            return;
        }
        TvCategory category = categoryAdapter.get(position);
        categoryMoving = true;
        category.isSortable = true;
        categoryAdapter.notifyItemChanged(position);
        movingCategoryIndex = position;
        // Deferred by 20 ms so the scale is applied after the rebind that notifyItemChanged
        // schedules.
        binding.channelList.postDelayed(()->{
            scaleCategoryItem(position);
        },20);
    }

    /**
     * Works like startMoveCategory for channels, and also shows addImage while a channel is in
     * move mode.
     */
    private void startMoveChannel(int position){
        if(position<0){
            return;
        }
        TvChannel channel = channelAdapter.get(position);
        channelMoving = true;
        channel.isSortable = true;
        channelAdapter.notifyItemChanged(position);
        movingChannelIndex = position;
        binding.addImage.setVisibility(View.VISIBLE);
    }

    /**
     * Ends category move mode: it clears the sortable flag, rebinds the item and sets the index
     * back to -1, so a second call returns early.
     */
    private void cancelMoveCategory(){
        if(movingCategoryIndex<0){
            return;
        }
        TvCategory category = categoryAdapter.get(movingCategoryIndex);
        categoryMoving = false;
        category.isSortable = false;
        categoryAdapter.notifyItemChanged(movingCategoryIndex);
        movingCategoryIndex = -1;
    }

    /**
     * Ends channel move mode: it clears the sortable flag, rebinds the item and hides the addImage
     * that startMoveChannel showed.
     */
    private void cancelMoveChannel(){
        if(movingChannelIndex<0){
            return;
        }
        TvChannel channel = channelAdapter.get(movingChannelIndex);
        channelMoving = false;
        channel.isSortable = false;
        channelAdapter.notifyItemChanged(movingChannelIndex);
        binding.addImage.setVisibility(View.GONE);
    }

    /**
     * Each focus* method sets areaKeyHandler before requesting focus, so the next key goes to the
     * handler for the newly focused view.
     */
    private void focusSideButton(){
        areaKeyHandler = sideButtonKeyHandler;
        binding.button.requestFocus();
    }

    private void focusAddButton(){
        areaKeyHandler = toolbarKeyHandler;
        // rightFrame is reached from the top of the category list; clicking it goes back (see
        // setUp).
        binding.rightFrame.requestFocus();
    }

    private void focusChannelList(){
        areaKeyHandler = channelListKeyHandler;
        binding.groupList.requestFocus();
    }

    private void focusExtraButton(){
        areaKeyHandler = extraButtonKeyHandler;
        // emptyFrame opens the sort dialog when clicked.
        binding.emptyFrame.requestFocus();
    }

    private void focusCategoryList(){
        areaKeyHandler = categoryListKeyHandler;
        binding.channelList.requestFocus();
    }

    private void renameCategory(int position, String newName){
        // The position is the one captured when the menu was used.
        viewModel.renameCategoryAt(position,newName);
    }

    private void onCategoryPopupAction(SelectableViewHolder<TvCategory> holder, BasePopupWindow popup, View v){
        onCategoryMenuItemClick(holder,popup,v);
    }


    private void onAddButtonClicked(View v){
        addCategory();
    }

    private void onSortClicked(View v){
        presenter.openIptvGroupSettings();
    }

    /**
     * Applies the update, then swaps groupList for leftFrame when the new list is empty; a
     * non-empty list also has its remembered focus position reset.
     */
    private void updateChannels(ListUpdate<TvChannel> update){
        channelAdapter.update(update);
        if(ValueUtil.isListEmpty(update.getItems())){
            binding.leftFrame.setVisibility(View.VISIBLE);
            binding.groupList.setVisibility(View.GONE);
        }else {
            binding.leftFrame.setVisibility(View.GONE);
            binding.groupList.setVisibility(View.VISIBLE);
            binding.groupList.resetLastFocusPosition();
        }
    }

    /**
     * A list of at most one item holds no more than the entry at position 0, and then
     * viewModel.addFavorite is called; 1 item calls it, 2 items do not.
     */
    private void updateCategories(ListUpdate<TvCategory> changed){
        categoryAdapter.update(changed);
        if(changed.getItems().size()>1) return;
        viewModel.addFavorite();
    }

    /**
     * Always consumes the long press; a long press while a channel is already moving does not
     * start another move.
     */
    protected boolean onChannelLongPress(SelectableViewHolder<TvChannel> holder){
        if(!channelMoving){
            startMoveChannel(holder.getBindingAdapterPosition());
        }
        return true;
    }

    /**
     * The entry at position 0 gets no menu; for any other category a popup is anchored on the
     * item, and its actions go to onCategoryMenuItemClick.
     */
    protected boolean onCategoryLongPress(SelectableViewHolder<TvCategory> holder){
        if(holder.getBindingAdapterPosition()==0){
            return true;
        }
        new GroupActionPopupView(this).setOnActionListener((popup, view)-> onCategoryPopupAction(holder,popup,view))
                .setPopupGravity(Gravity.NO_GRAVITY)
                .setAlignBackground(true)
                .setAlignBackgroundGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL)
                .setPopupGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL)
                .showPopupWindow(holder.itemView);
        return true;
    }

    /**
     * Scales the item at that position by 1.05; if it has no view, nothing is scaled.
     */
    private void scaleCategoryItem(int position){
        View v = binding.channelList.getLayoutManager().findViewByPosition(position);
        if(null==v){
            return;
        }
        FocusScaleUtil.scaleIn(v,1.05f);
    }


    /**
     * Layout for the create entry at position 0: of these views only centerFrame stays visible.
     */
    private void showEmptyState(){
        binding.titleText.setVisibility(View.GONE);
        binding.button.setVisibility(View.GONE);
        binding.centerFrame.setVisibility(View.VISIBLE);
        binding.leftFrame.setVisibility(View.GONE);
        binding.groupList.setVisibility(View.GONE);
    }

    /**
     * Channel clicks end a move and long presses start one; channel data arrives from
     * viewModel.getChannelsLiveData through updateChannels.
     */
    protected void setUpChannelList() {
        channelAdapter = new ManagerChannelAdapter();
        channelAdapter.setOnItemClickListener(this::onChannelClick);
        channelAdapter.setOnItemLongClickListener(this::onChannelLongPress);
        binding.groupList.setAdapter(channelAdapter);
        viewModel.getChannelsLiveData().observe(this,this::updateChannels);
    }

    protected void setUpCategoryList() {
        categoryAdapter = new CategoryAdapter();
        categoryAdapter.setOnItemFocusListener(this::onCategoryFocusChanged);
        categoryAdapter.setOnItemClickListener(this::onCategoryClick);
        categoryAdapter.setOnItemLongClickListener(this::onCategoryLongPress);
        UIRecyclerView list = binding.channelList;
        list.setAdapter(categoryAdapter);
        // The category list takes focus by default, which matches focusCategoryList in setUp and
        // onResume.
        list.setFocusedByDefault(true);
        viewModel.getCategoriesLiveData().observe(this,this::updateCategories);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the normal back handling, an event asks for the IPTV category list to be reloaded.
        eventBus.post(EventFactory.of(ConnectStep.ReloadIptvCategoryList));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key-up events go straight to the default handling, so the handlers below see only
        // key-down.
        if(event.getAction()==KeyEvent.ACTION_UP) return super.onKeyDown(keyCode,event);
        // Back first leaves an active move mode, category before channel, and leaves the screen
        // only when nothing is moving.
        if(keyCode == KeyEvent.KEYCODE_BACK||keyCode==KeyEvent.KEYCODE_ESCAPE){
            if(categoryMoving){
                cancelMoveCategory();
                return true;
            }
            if(channelMoving){
                cancelMoveChannel();
                return true;
            }
            onBackPressed();
            return false;
        }
        // Any other key goes to the handler chosen by the last focus* call; the handler returns
        // true to consume the key.
        return areaKeyHandler.apply(event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // On every resume, focus and handler go back to the category list and the data is
        // reloaded.
        focusCategoryList();
        viewModel.refreshCurrentChannels();
    }

    @Override
    protected void setUp() {
        // The adapters must exist before showContentState, because it reads channelAdapter's item
        // count.
        super.setUp();
        setUpCategoryList();
        setUpChannelList();
        showContentState();
        binding.rightFrame.setOnClickListener(v->onBackPressed());
        binding.button.setOnClickListener(this::onAddButtonClicked);
        binding.emptyFrame.setOnClickListener(this::onSortClicked);
        focusCategoryList();
    }

    /**
     * A click while a channel is moving drops it where it is; otherwise a click does nothing.
     */
    protected void onChannelClick(SelectableViewHolder<TvChannel> holder){
        if(channelMoving){
            cancelMoveChannel();
        }
    }

    protected void onCategoryMenuItemClick(SelectableViewHolder<TvCategory> holder,BasePopupWindow popup, View v){
        int id = v.getId();
        TvCategory item = holder.getData();
        // Read once before acting, so the rename callback uses the position the item had when the
        // menu was used, even if the dialog finishes later.
        int position = holder.getBindingAdapterPosition();
        if(id == R.id.move){
            startMoveCategory(position);
        }else if(id == R.id.rename){
            presenter.showRenameGroupDialog(holder.getData().name, name -> {
                renameCategory(position,name);
            });
        }else if(id == R.id.delete){
            viewModel.deleteCategoryAt(item, position);
        }
        popup.dismiss(false);
    }

    /**
     * While a category is moving, a click only ends the move. Otherwise position 0 opens the
     * create dialog, and any other position sends focus to the side button with the clicked
     * category marked selected.
     */
    protected void onCategoryClick(SelectableViewHolder<TvCategory> holder){
        int position = holder.getBindingAdapterPosition();
        if(categoryMoving){
            cancelMoveCategory();
            return;
        }
        if(position==0){
            presenter.showAddGroupDialog(viewModel::addGroup);
        }else {
            focusSideButton();
            View v = holder.itemView;
            if(null==v) return;
            v.setSelected(true);
        }
    }

    @Override
    protected boolean shouldListenSchedule() {
        return true;
    }

    /**
     * Only gaining focus matters: selected marks on all category views are cleared, the focused
     * category becomes the selected one, and the layout switches between the empty and content
     * states.
     */
    protected void onCategoryFocusChanged(SelectableViewHolder<TvCategory> holder, boolean hasFocus){
        int position = holder.getBindingAdapterPosition();
        if(hasFocus){
            binding.channelList.dispatchSetSelected(false);
            viewModel.selectCategory(holder.getData());
            if(position==0){
                showEmptyState();
                firstCategorySelected = true;
            }else {
                showContentState();
                // The tip shows only when focus goes from 0 to 1; moving from 2 to 1 does not show
                // it, because the flag was cleared at 1.
                if(firstCategorySelected&&position==1){
                    KeyboardUtil.showStyledToast(this, R.string.tip_long_press_ok_for_more_options);
                }
                firstCategorySelected = false;
            }
        }
    }

    /**
     * Keys for rightFrame: up and left are swallowed, down returns to the categories, and right
     * goes to the side button only when there are channels but is consumed either way.
     */
    protected class ToolbarKeyHandler implements Function<KeyEvent,Boolean>{

        @Override
        public Boolean apply(KeyEvent event) {
            switch (event.getKeyCode()){
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_LEFT:{
                    return true;
                }
                case KeyEvent.KEYCODE_DPAD_DOWN:{
                    focusCategoryList();
                    return true;
                }
                case KeyEvent.KEYCODE_DPAD_RIGHT:{
                    if(channelAdapter.getItemCount()!=0){
                        focusSideButton();
                    }
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Keys for emptyFrame: up returns focus to the categories, then falls through and is consumed
     * like the other directions.
     */
    protected class ExtraButtonKeyHandler implements Function<KeyEvent,Boolean>{

        @Override
        public Boolean apply(KeyEvent event) {
            switch (event.getKeyCode()){
                case KeyEvent.KEYCODE_DPAD_UP:{
                    focusCategoryList();
                }
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:{
                    return true;
                }
            }
            return false;
        }
    }

    protected class ChannelListKeyHandler implements Function<KeyEvent,Boolean>{

        private void resetHorizontalLock(){
            horizontalMoveLocked = false;
        }

        @Override
        public Boolean apply(KeyEvent event) {
            // The last focused channel decides whether down is consumed at the end of the list.
            int position = binding.groupList.getLastFocusPosition();
            boolean handle;
            switch (event.getKeyCode()){
                case KeyEvent.KEYCODE_DPAD_UP:{
                    // A result above -1 becomes the new index: moving 3 up and getting 2 makes 2
                    // the moving index, while -1 leaves the index as it was.
                    if(channelMoving){
                        int aimPosition = viewModel.moveChannelUp(movingChannelIndex);
                        if(aimPosition>-1){
                            movingChannelIndex = aimPosition;
                        }
                        return true;
                    }
                    // An empty list has nothing to move through, so up jumps to the side button;
                    // otherwise up is left to the list's own focus search.
                    if(channelAdapter.getItemCount()==0){
                        focusSideButton();
                        handle = true;
                    }else {
                        handle = false;
                    }
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_DOWN:{
                    if(channelMoving){
                        int aimPosition = viewModel.moveChannelDown(movingChannelIndex);
                        if(aimPosition>-1){
                            movingChannelIndex = aimPosition;
                        }
                        return true;
                    }
                    // Down is consumed on an empty list or at the last item, so focus stays put:
                    // with 5 channels at position 4 it is consumed, but a lone channel at 0 is
                    // not.
                    if(channelAdapter.getItemCount()==0){
                        handle = true;
                    }else handle = position > 0 && position == channelAdapter.getItemCount() - 1;
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_RIGHT:{
                    if(channelMoving){
                        //lock horizontal moving
                        if(!horizontalMoveLocked){
                            horizontalMoveLocked = true;
                            movingChannelIndex = viewModel.removeChannel(movingChannelIndex);
                            if(movingChannelIndex==-1){
                                channelMoving = false;
                                binding.addImage.setVisibility(View.GONE);
                                focusSideButton();
                            }
                            binding.groupList.postDelayed(()->{resetHorizontalLock();},200);
                        }
                        return true;
                    }
                    // Outside move mode, right is swallowed, so focus cannot leave the channel
                    // list that way.
                    handle = true;
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_LEFT:{
                    if(channelMoving){
                        // During a move, left is consumed so that focus stays with the moving
                        // channel.
                        return true;
                    }
                    focusCategoryList();
                    handle = true;
                    break;
                }
                default:{
                    handle = false;
                }
            }
            return handle;
        }
    }

    /**
     * Keys for binding.button: right refocuses the same button, left goes to rightFrame, up is
     * swallowed, and down enters the channel list only when it has items.
     */
    protected class SideButtonKeyHandler implements Function<KeyEvent, Boolean> {

        @Override
        public Boolean apply(KeyEvent event) {
            switch (event.getKeyCode()){
                case KeyEvent.KEYCODE_DPAD_RIGHT:{
                    focusSideButton();
                    return true;
                }
                case KeyEvent.KEYCODE_DPAD_LEFT:{
                    focusAddButton();
                    return true;
                }
                case KeyEvent.KEYCODE_DPAD_UP:{
                    return true;
                }
                case KeyEvent.KEYCODE_DPAD_DOWN:{
                    if(channelAdapter.getItemCount()!=0){
                        focusChannelList();
                    }
                    return true;
                }
            }
            return false;
        }
    }

    protected class CategoryListKeyHandler implements Function<KeyEvent,Boolean>{

        @Override
        public Boolean apply(KeyEvent event) {
            int position = binding.channelList.getLastFocusPosition();
            boolean handle;
            switch (event.getKeyCode()){
                case KeyEvent.KEYCODE_DPAD_UP:{
                    if(categoryMoving){
                        int aimPosition = viewModel.moveCategoryUp(movingCategoryIndex);
                        if(aimPosition>-1){
                            movingCategoryIndex = aimPosition;
                        }
                        return true;
                    }
                    // Up from position 0 leaves the list for rightFrame.
                    if(binding.channelList.getLastFocusPosition()==0){
                        focusAddButton();
                        handle = true;
                    }else {
                        handle = false;
                    }
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_DOWN:{
                    if(categoryMoving){
                        int aimPosition = viewModel.moveCategoryDown(movingCategoryIndex);
                        if(aimPosition>-1){
                            movingCategoryIndex = aimPosition;
                        }
                        return true;
                    }
                    // Down at the last category or on an empty list goes to emptyFrame: with 4
                    // categories and focus on 3 it moves there, but a lone category at 0 does not.
                    handle = categoryAdapter.getItemCount() == 0 || (position > 0 && position == categoryAdapter.getItemCount() - 1);
                    if(handle){
                        focusExtraButton();
                    }
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_RIGHT:{
                    // While a category is moving, right is swallowed, so it stays in the list.
                    if(categoryMoving){
                        handle = true;
                        break;
                    }
                    // At the create entry, right is swallowed.
                    if(position==0){
                        handle = true;
                    }else {
                        // The category keeps its selected mark while focus moves right, to the
                        // channel list or, when there are no channels, to the side button.
                        View v = binding.channelList.getLayoutManager().findViewByPosition(binding.channelList.getLastFocusPosition());
                        if(null!=v){
                            v.setSelected(true);
                        }
                        if(channelAdapter.getItemCount()==0){
                            focusSideButton();
                        }else {
                            focusChannelList();
                        }
                        handle = true;
                    }
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_LEFT:{
                    // Left is always swallowed in the category list.
                    handle = true;
                    break;
                }
                default:{
                    handle = false;
                }
            }
            return handle;
        }
    }
}
