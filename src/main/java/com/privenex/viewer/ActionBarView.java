/*
 * Builds a viewer's top bar from two inflated layouts stacked in one frame: a base bar with a
 * title and action buttons, and a search bar. Clicks on either bar go to onClick, which routes
 * them to base-bar or search-bar handling by whether the search bar is GONE or VISIBLE. Each
 * handled click becomes a Message posted to the viewer Handler, and search messages carry the
 * query text in obj with the match-case and whole-word flags in arg1 and arg2. Button visibility
 * comes from B2BConfig switches, the mIsActive* flags set through setUiButtonVisibility and the
 * mCan* capability flags. initUiButtons reapplies those flags and disables the buttons, and
 * enableUiButtons later enables only the buttons that are visible.
 */
package com.privenex.viewer;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.office.sdkapi.B2BConfig;
import com.privenex.viewer.api.R;
import com.privenex.viewer.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * One listener instance serves every button on both bars, so onClick and the two event methods
 * tell buttons apart by comparing view ids.
 */
public class ActionBarView implements View.OnClickListener {

	// ActionBar Frame
	private FrameLayout mMainFrame;

	// Base ActionBar
	private LinearLayout mBaseFrame;
	private ImageView mBackIcon;
	private LinearLayout mMiddleFrame;
	private ImageView mTitleIcon;
	private TextView mTitleText;
	private LinearLayout mOptionLayout;
	private ImageButton mFullScreenButton;
	private ImageButton mFindActionBarButton;
	private ImageButton mDrawingToolsButton;
	private ImageButton mSlideShowButton;
	private ImageButton mSendEmailButton;
	private ImageButton mExportButton;
	private ImageButton mSaveButton;
	private ImageButton mMoreMenuButton;
	private ImageButton mExitButton;
	private LinearLayout mDivider;
	/**
	 * Null until addMoreMenuTitle receives a non-empty list; it is handed to the more-menu popup
	 * and also gates case 6 of setUiButtonVisibility.
	 */
	private List<String> mMoreMenuTitles;
	/**
	 * Created on the first showMoreMenu call and reused afterwards, so its item listener is
	 * registered only once.
	 */
	private MoreMenuPopupHelper moreMenuPopupHelper;

	// Find ActionBar
	private LinearLayout mFindActionbarFrame;
	private ImageButton mFindActionbarCloseButton;
	private EditText mSearchContent;
	private ImageButton mFindPrevButton;
	private ImageButton mFindNextButton;
	private ImageButton mSearchSettingButton;
	/**
	 * Created on the first showSearchOptionMenu call; its checkbox listener writes mIsMatchCase
	 * and mIsWholeWord.
	 */
	private MoreMenuPopupHelper searchOptionMenuPopupHelper;

	// viewer context and handler
	private Context mContext;
	/**
	 * Receives every message this bar sends; what holds the action code and obj holds the clicked
	 * view or the search text.
	 */
	private Handler mViewerHandler;

	/**
	 * setViewerMode handles only 0 and 4, and exitCurrentViewerMode treats 4 differently from
	 * every other value.
	 */
	private int mViewerMode = 0;
	/**
	 * Sent as arg1 and arg2 (1 or 0) with every search message, and toggled from the search option
	 * popup.
	 */
	boolean mIsMatchCase = false;
	boolean mIsWholeWord = false;

	// visibility
	private boolean mIsActiveFindButton = false;
	/**
	 * Each mIsActive* flag records what setUiButtonVisibility last requested, so initUiButtons can
	 * restore that button later.
	 */
	private boolean mIsActiveExportButton = false;
	private boolean mIsActiveSlideShowButton = false;
	/**
	 * Starts true so that in mode 0 with back-button config the back drawable is restored until a
	 * caller hides the close button.
	 */
	private boolean mIsActiveCloseButton = true;
	private boolean mIsActiveDrawingToolsButton = false;
	private boolean mIsActiveFullScreenButton = false;
	private boolean mIsActiveSaveButton = false;
	private boolean mIsActiveMailButton = false;
	/**
	 * When true, enableUiButtons keeps export, save and drawing tools disabled whatever isEnabled
	 * is.
	 */
	private boolean mReadOnly = false;
	/**
	 * The mCan* flags gate visibility together with the matching mIsActive* flag; their setters
	 * don't touch any view.
	 */
	private boolean mCanDraw = false;
	private boolean mCanSlideShow = false;
	private boolean mCanFind = false;
	private boolean mCanSave = false;

	/**
	 * actionbar 구성을 위한 생성자
	 *
	 * @param base
	 * @param viewHandler
	 */
	protected ActionBarView(FrameLayout base, Handler viewHandler) {
		// The handler must be non-null, since every click path sends to it without a check.
		mContext = base.getContext();
		mViewerHandler = viewHandler;

		// set ActionBar Frame
		mMainFrame = (FrameLayout) base.findViewById(R.id.viewer_actionbar_main_frame);

		// set ActionBar Layout
		LayoutInflater baseInflater = LayoutInflater.from(mMainFrame.getContext());
		// Inflated with a null root, so the layout params are supplied by addView below.
		mBaseFrame = (LinearLayout) baseInflater.inflate(R.layout.layout_viewer_actionbar_base, null);
		// Added first, so the search bar added later in the same FrameLayout is drawn over it.
		mMainFrame.addView(mBaseFrame, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		mBackIcon = (ImageView) mBaseFrame.findViewById(R.id.viewer_actionbar_back);
		mMiddleFrame = (LinearLayout) mBaseFrame.findViewById(R.id.viewer_actionbar_middle_frame);
		mTitleIcon = (ImageView) mBaseFrame.findViewById(R.id.viewer_actionbar_title_icon);
		mTitleText = (TextView) mBaseFrame.findViewById(R.id.viewer_actionbar_title_text);
		mOptionLayout = (LinearLayout) mBaseFrame.findViewById(R.id.viewer_actionbar_option_menu);
		mFullScreenButton = (ImageButton) mBaseFrame.findViewById(R.id.viewer_actionbar_full_screen_btn);
		mFindActionBarButton = (ImageButton) mBaseFrame.findViewById(R.id.viewer_actionbar_find_action_bar_btn);
		mDrawingToolsButton = (ImageButton) mBaseFrame.findViewById(R.id.viewer_actionbar_drawing_tools_btn);
		mSlideShowButton = (ImageButton) mBaseFrame.findViewById(R.id.viewer_actionbar_slideshow_btn);
		mSendEmailButton = (ImageButton) mBaseFrame.findViewById(R.id.viewer_actionbar_sendemail_btn);
		mExportButton = (ImageButton) mBaseFrame.findViewById(R.id.viewer_actionbar_export_btn);
		mSaveButton = (ImageButton) mBaseFrame.findViewById(R.id.viewer_actionbar_save_btn);
		mMoreMenuButton = (ImageButton) mBaseFrame.findViewById(R.id.viewer_actionbar_moremenu_btn);
		mExitButton = (ImageButton) mBaseFrame.findViewById(R.id.viewer_actionbar_exit_btn);
		mDivider = (LinearLayout) mBaseFrame.findViewById(R.id.viewer_actionbar_divider);

		// Setting a click listener makes the frame clickable, so touches on empty bar space are
		// consumed here and don't reach views behind the bar.
		mMainFrame.setOnClickListener(this);
		mFullScreenButton.setOnClickListener(this);
		mFindActionBarButton.setOnClickListener(this);
		mDrawingToolsButton.setOnClickListener(this);
		mSlideShowButton.setOnClickListener(this);
		mSendEmailButton.setOnClickListener(this);
		mExportButton.setOnClickListener(this);
		mSaveButton.setOnClickListener(this);
		mMoreMenuButton.setOnClickListener(this);
		mExitButton.setOnClickListener(this);
		mBackIcon.setOnClickListener(this);

		// With back-button config, the back icon takes the exit button's place; otherwise the icon
		// is hidden but preloaded with the close drawable that thumbnail mode shows.
		if (B2BConfig.useBackButton()) {
			mBackIcon.setVisibility(View.VISIBLE);
			mBackIcon.setImageResource(R.drawable.ico_back);
			mExitButton.setVisibility(View.GONE);
		} else {
			mBackIcon.setVisibility(View.GONE);
			mBackIcon.setImageResource(R.drawable.ico_close_white);
		}

		// Initial state before any setUiButtonVisibility or initUiButtons call: only save (if
		// configured) and slide show are visible.
		mDrawingToolsButton.setVisibility(View.GONE);

		if (B2BConfig.useSave()) {
			mSaveButton.setVisibility(View.VISIBLE);
		} else {
			mSaveButton.setVisibility(View.GONE);
		}

		mSendEmailButton.setVisibility(View.GONE);
		mExportButton.setVisibility(View.GONE);
		mSlideShowButton.setVisibility(View.VISIBLE);
		mMoreMenuButton.setVisibility(View.GONE);
		mFullScreenButton.setVisibility(View.GONE);
		mFindActionBarButton.setVisibility(View.GONE);
		mMiddleFrame.setVisibility(View.VISIBLE);

		// set Find ActionBar Layout (Search Bar)
		LayoutInflater searchInflater = LayoutInflater.from(mMainFrame.getContext());
		// Its starting visibility comes from the layout file, and that decides whether onClick
		// first routes to the base bar or the search bar.
		mFindActionbarFrame = (LinearLayout) searchInflater.inflate(R.layout.layout_viewer_searchbar, null);
		mMainFrame.addView(mFindActionbarFrame, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		mFindActionbarCloseButton = (ImageButton) mFindActionbarFrame.findViewById(R.id.btn_find_actionbar_close);
		mSearchContent = (EditText) mFindActionbarFrame.findViewById(R.id.edit_search_content);
		mFindPrevButton = (ImageButton) mFindActionbarFrame.findViewById(R.id.btn_find_prev);
		mFindNextButton = (ImageButton) mFindActionbarFrame.findViewById(R.id.btn_find_next);
		mSearchSettingButton = (ImageButton) mFindActionbarFrame.findViewById(R.id.btn_search_setting);

		mFindActionbarCloseButton.setOnClickListener(this);
		mFindPrevButton.setOnClickListener(this);
		mFindNextButton.setOnClickListener(this);
		mSearchSettingButton.setOnClickListener(this);

		// 입력 후 ime 검색 키 이벤트 처리
		mSearchContent.setOnEditorActionListener(new EditText.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				boolean actionHandleFlag = false;

				// 검색 버튼(3) 일때
				if (actionId == 3) {
					Message message = new Message();
					message.what = 1610612750; // search next
					message.arg1 = mIsMatchCase ? 1 : 0;
					message.arg2 = mIsWholeWord ? 1 : 0;
					message.obj = mSearchContent.getText().toString();
					mViewerHandler.sendMessage(message);
					actionHandleFlag = true;
				}

				return actionHandleFlag;
			}
		});

		// Covers hardware Enter, which may not arrive as an editor action.
		mSearchContent.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean key_flag = false;
				boolean setSearchTime = false;

				// Only the key release fires the search, so one press sends one message here; down
				// events return false and pass on.
				if (event.getAction() == KeyEvent.ACTION_UP) {
					if (keyCode == KeyEvent.KEYCODE_ENTER) {
						setSearchTime = true;
						key_flag = true;
					}
				}

				if (setSearchTime) {
					Message message = new Message();
					message.what = 1610612750; // search next
					message.arg1 = mIsMatchCase ? 1 : 0;
					message.arg2 = mIsWholeWord ? 1 : 0;
					message.obj = mSearchContent.getText().toString();
					mViewerHandler.sendMessage(message);
				}
				return key_flag;
			}
		});

		// Long press on the query field is blocked so the IME's copy and paste actions don't
		// appear there.
		mSearchContent.setLongClickable(false); // IME에서 Copy, Paste 막음
	}

	public void setReadOnly(boolean readOnly) {
		this.mReadOnly = readOnly;
	}

	/**
	 * Only records the capability; call setUiButtonVisibility or initUiButtons afterwards for the
	 * button to reflect it.
	 */
	public void setCanDraw(boolean can) {
		this.mCanDraw = can;
	}

	public void setCanSlideShow(boolean can) {
		this.mCanSlideShow = can;
	}

	/**
	 * Find stays hidden while this is false, even if the find button was requested visible.
	 */
	public void setCanFind(boolean can) {
		this.mCanFind = can;
	}

	public void setCanSave(boolean can) {
		this.mCanSave = can;
	}

	/**
	 * If the search bar is INVISIBLE, neither branch matches and the click is dropped.
	 */
	@Override
	public void onClick(View v) {
		// search bar가 안보일때 ActionBar Event
		if (mFindActionbarFrame.getVisibility() == View.GONE) {
			onClickActionBarEvent(v);
		}
		// search bar가 보일때 Search Bar Event
		else if (mFindActionbarFrame.getVisibility() == View.VISIBLE) {
			onClickSearchBarEvent(v);
		}
	}

	/**
	 * Stores the mode first, so exitCurrentViewerMode sees it; modes other than 0 and 4 only
	 * change that stored value.
	 */
	protected void setViewerMode(int viewerMode) {
		mViewerMode = viewerMode;

		switch (viewerMode) {
			case 0: // default mode
				// The bar is shown only when the sub action bar is enabled; otherwise its current
				// visibility is left as is.
				if (B2BConfig.useSubActionBar()) {
					setVisibility(View.VISIBLE);
				}
				// drawing tools button 선택 취소
				if (mDrawingToolsButton.isSelected()) {
					mDrawingToolsButton.setSelected(false);
				}
				mOptionLayout.setVisibility(View.VISIBLE);

				// Puts back the back drawable that mode 4 replaced with the close one; the icon's
				// visibility is only changed when close is inactive.
				if (B2BConfig.useBackButton()) {
					if (mIsActiveCloseButton) {
						mBackIcon.setImageResource(R.drawable.ico_back);
					} else {
						mBackIcon.setVisibility(View.GONE);
					}
				} else {
					mBackIcon.setVisibility(View.GONE);
				}

				// Mode 0 and mode 4 each apply their own colour set to the bar, title and divider.
				mBaseFrame.setBackgroundColor(mContext.getResources().getColor(R.color.actionbarview_readmode_bg));
				mTitleText.setTextColor(mContext.getResources().getColor(R.color.actionbarview_readmode_text));
				mDivider.setBackgroundColor(mContext.getResources().getColor(R.color.actionbarview_readmode_divider));

				break;
			case 4: // thumbnail mode
				// Thumbnail mode always shows the bar, closes the search bar and hides every
				// option button.
				setVisibility(View.VISIBLE);
				setFindActionbarVisibility(View.GONE);
				mOptionLayout.setVisibility(View.GONE);

				// The icon is visible in both branches, because it is the only way out of
				// thumbnail mode; the drawable changes only under back-button config.
				if (B2BConfig.useBackButton()) {
					mBackIcon.setVisibility(View.VISIBLE);
					mBackIcon.setImageResource(R.drawable.ico_close_white);
				} else {
					mBackIcon.setVisibility(View.VISIBLE);
				}

				mBaseFrame.setBackgroundColor(mContext.getResources().getColor(R.color.actionbarview_thumbnail_bg));
				mTitleText.setTextColor(mContext.getResources().getColor(R.color.actionbarview_thumbnail_text));
				mDivider.setBackgroundColor(mContext.getResources().getColor(R.color.actionbarview_thumbnail_divider));

				break;
		}
	}

	/**
	 * Viewer Mode를 빠져나오도록 하는 메소드
	 *
	 * @param view
	 */
	private void exitCurrentViewerMode(View view) {
		// Outside thumbnail mode the close request goes to the handler with the clicked view; in
		// mode 4 the bar hides itself and then posts a thumbnail exit with no payload.
		if (mViewerMode != 4) {
			Message message = new Message();
			message.what = 1610612736; // close button
			message.arg1 = 0;
			message.obj = view;
			mViewerHandler.sendMessage(message);
		} else {
			setVisibility(View.GONE);
			mViewerHandler.sendEmptyMessage(268435462); // thumbnail exit
		}
	}

	/**
	 * actionbar의 Title 설정 Viewer의 title로 설정해주는 부분
	 *
	 * @param iconVisible
	 * @param title
	 */
	protected void setActionBarTitle(boolean iconVisible, String title) {
		// Only the title icon's visibility and the text change; colours come from setViewerMode.
		mTitleIcon.setVisibility(iconVisible ? View.VISIBLE : View.GONE);
		mTitleText.setText(title);
	}

	protected void setVisibility(int visibility) {
		mMainFrame.setVisibility(visibility);
	}

	/**
	 * True only for VISIBLE; INVISIBLE and GONE both count as not showing.
	 */
	protected boolean isShowing() {
		return mMainFrame.getVisibility() == View.VISIBLE;
	}

	public void addMoreMenuTitle(List<String> titles) {
		// A null or empty list hides the button but keeps any earlier titles in mMoreMenuTitles.
		if (titles != null && !titles.isEmpty()) {
			mMoreMenuButton.setVisibility(View.VISIBLE);
			mMoreMenuTitles = titles;
		} else {
			mMoreMenuButton.setVisibility(View.GONE);
		}
	}

	/**
	 * ActionBar에 MenuButton의 Visible를 설정하는 메소드
	 *
	 * @param buttonId
	 * @param visible
	 */
	public void setUiButtonVisibility(final int buttonId, boolean visible) {
		// Maps the caller's button ids (1 close, 2 save, 3 export, 4 mail, 6 more, 11 slide show,
		// 13 drawing, 14 find, 15 full screen) to views; any other id is ignored.
		switch (buttonId) {
			case 1: // close
				// The close flag is kept even when the view is absent, so setViewerMode(0) can
				// decide whether to restore the back icon.
				mIsActiveCloseButton = visible; // read mode일때 back key 살아나도록 만들기

				if (B2BConfig.useBackButton()) {
					if (mBackIcon != null) {
						mBackIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
					}
				} else {
					if (mExitButton != null) {
						mExitButton.setVisibility(visible ? View.VISIBLE : View.GONE);
					}
				}
				break;
			case 2: // save
				// Without save config the flag is not recorded, so initUiButtons keeps save
				// hidden.
				if (B2BConfig.useSave()) {
					if (mSaveButton != null) {
						mIsActiveSaveButton = visible;
						mSaveButton.setVisibility(visible ? View.VISIBLE : View.GONE);
					}
				}
				break;
			case 3: // export
				if (mExportButton != null) {
					mIsActiveExportButton = visible;
					mExportButton.setVisibility(visible ? View.VISIBLE : View.GONE);
				}
				break;

			case 6: // more menu
				if (mMoreMenuButton != null) {
					// Visibility changes only when titles exist, and no flag is kept, so
					// initUiButtons never touches this button.
					if (mMoreMenuTitles != null && (mMoreMenuTitles.size() > 0)) {
						mMoreMenuButton.setVisibility(visible ? View.VISIBLE : View.GONE);
					}
				}
				break;

			case 4: // send mail
				if (mSendEmailButton != null) {
					mIsActiveMailButton = visible;
					mSendEmailButton.setVisibility(visible ? View.VISIBLE : View.GONE);
				}
				break;

			case 14: // find
				if (mFindActionBarButton != null) {
					// The flag is stored before the capability check, so a later setCanFind(true)
					// followed by initUiButtons still shows find.
					mIsActiveFindButton = visible;
					if (mCanFind) {
						mFindActionBarButton.setVisibility(visible ? View.VISIBLE : View.GONE);
					}
				}
				break;

			case 15: // full screen
				if (mFullScreenButton != null) {
					mIsActiveFullScreenButton = visible;
					mFullScreenButton.setVisibility(visible ? View.VISIBLE : View.GONE);
				}
				break;

			case 13: // drawing tools
				// Drawing tools need the drawing config, the stored request and mCanDraw; with the
				// config off nothing is recorded.
				if (B2BConfig.usePolarisUIDrawing()) {
					if (mDrawingToolsButton != null) {
						mIsActiveDrawingToolsButton = visible;
						if (mCanDraw) {
							mDrawingToolsButton.setVisibility(visible ? View.VISIBLE : View.GONE);
						}
					}
				}
				break;

			case 11: // slide show
				if (mSlideShowButton != null) {
					// Same pattern as find: the request is stored, and the view changes only while
					// mCanSlideShow is true.
					mIsActiveSlideShowButton = visible;
					if (mCanSlideShow) {
						mSlideShowButton.setVisibility(visible ? View.VISIBLE : View.GONE);
					}
				}
				break;

			default:
				break;
		}
	}

	/**
	 * MoreButton을 Click 했을 때 MorePopupMenu를 띄우기 위한 메소드
	 */
	public void showMoreMenu() {
		// The item listener forwards only the position (arg1) to the handler; the title and the
		// view are not sent.
		if (moreMenuPopupHelper == null) {
			moreMenuPopupHelper = new MoreMenuPopupHelper();
			moreMenuPopupHelper.setMenuItemClickListener(new MoreMenuPopupHelper.OnMoreMenuListener() {
				@Override
				public void onMenuItemClick(View view, int position, String menuTitle) {
					Message message = new Message();
					message.what = 268435463; // more menu item click
					message.arg1 = position;
					mViewerHandler.sendMessage(message);
				}

				@Override
				public void onDismiss() {
				}
			});
		}

		// Shows whatever titles addMoreMenuTitle last stored, anchored to the more button.
		moreMenuPopupHelper.showMenu(mContext, mMoreMenuButton, mMoreMenuTitles);
	}

	public void initUiButtons(int viewerMode) {

		{
			// Each block restores visibility from the stored flags, then disables the button;
			// enableUiButtons must run afterwards to make them usable.
			if (mIsActiveExportButton) {
				mExportButton.setVisibility(View.VISIBLE);
			} else {
				mExportButton.setVisibility(View.GONE);
			}
			Utils.setImageButtonEnabled(mExportButton, false);
		}

		{
			// Save, slide show, find and drawing require both the request flag and the capability;
			// export, full screen and mail require only the request.
			if (mIsActiveSaveButton && mCanSave) {
				mSaveButton.setVisibility(View.VISIBLE);
			} else {
				mSaveButton.setVisibility(View.GONE);
			}
			Utils.setImageButtonEnabled(mSaveButton, false);
		}

		{
			if (mIsActiveSlideShowButton && mCanSlideShow) {
				mSlideShowButton.setVisibility(View.VISIBLE);
			} else {
				mSlideShowButton.setVisibility(View.GONE);
			}
			Utils.setImageButtonEnabled(mSlideShowButton, false);
		}

		{
			if (mIsActiveFindButton && mCanFind) {
				mFindActionBarButton.setVisibility(View.VISIBLE);
			} else {
				mFindActionBarButton.setVisibility(View.GONE);
			}
			Utils.setImageButtonEnabled(mFindActionBarButton, false);
		}
		{
			if (mIsActiveDrawingToolsButton && mCanDraw) {
				mDrawingToolsButton.setVisibility(View.VISIBLE);
			} else {
				mDrawingToolsButton.setVisibility(View.GONE);
			}
			Utils.setImageButtonEnabled(mDrawingToolsButton, false);
		}
		{
			if (mIsActiveFullScreenButton) {
				mFullScreenButton.setVisibility(View.VISIBLE);
			} else {
				mFullScreenButton.setVisibility(View.GONE);
			}
			Utils.setImageButtonEnabled(mFullScreenButton, false);
		}
		{
			if (mIsActiveMailButton) {
				mSendEmailButton.setVisibility(View.VISIBLE);
			} else {
				mSendEmailButton.setVisibility(View.GONE);
			}
			Utils.setImageButtonEnabled(mSendEmailButton, false);
		}
	}

	/**
	 * ActionBar Button Click Event
	 *
	 * @param view
	 */
	public void onClickActionBarEvent(View view) {
		// Ids are checked in order and the first match wins; a click matching none of these
		// buttons does nothing.
		if (mFullScreenButton.getId() == view.getId()) {
			Message message = new Message();
			message.what = 1610612751; // screen mode
			message.arg1 = 0;
			message.obj = view;
			mViewerHandler.sendMessage(message);
		} else if (mFindActionBarButton.getId() == view.getId()) {
			// The keyboard is hidden before find, so it doesn't cover the search bar the handler
			// opens.
			hideIme();
			Message message = new Message();
			message.what = 1610612748; // find
			message.arg1 = 0;
			message.obj = view;
			mViewerHandler.sendMessage(message);
		} else if (mDrawingToolsButton.getId() == view.getId()) {
			// drawing tools button 선택 토글
			if (view.isSelected()) {
				view.setSelected(false);
			} else {
				view.setSelected(true);
			}
			Message message = new Message();
			message.what = 1610612747; // drawing tools open
			message.arg1 = 0;
			message.obj = view;
			mViewerHandler.sendMessage(message);
		} else if (mSlideShowButton.getId() == view.getId()) {
			Message message = new Message();
			message.what = 1610612746; // slide show
			message.arg1 = 0;
			message.obj = view;
			mViewerHandler.sendMessage(message);
		} else if (mSendEmailButton.getId() == view.getId()) {
			Message message = new Message();
			message.what = 1610612739; // send mail
			message.arg1 = 0;
			message.obj = view;
			mViewerHandler.sendMessage(message);
		} else if (mExportButton.getId() == view.getId()) {
			Message message = new Message();
			message.what = 1610612738; // export
			message.arg1 = 0;
			message.obj = view;
			mViewerHandler.sendMessage(message);
		} else if (mSaveButton.getId() == view.getId()) {
			Message message = new Message();
			message.what = 1610612737; // save
			message.arg1 = 0;
			message.obj = view;
			mViewerHandler.sendMessage(message);
		} else if (mMoreMenuButton.getId() == view.getId()) {
			Message message = new Message();
			message.what = 1610612741; // more menu
			message.arg1 = 0;
			message.obj = view;
			mViewerHandler.sendMessage(message);

		} else if (mExitButton.getId() == view.getId() || mBackIcon.getId() == view.getId()) {
			exitCurrentViewerMode(view);
		}
	}

	/**
	 * Search ActionBar Button Click Event
	 *
	 * @param view
	 */
	public void onClickSearchBarEvent(View view) {

		if (mFindActionbarCloseButton.getId() == view.getId()) {
			// onClick already routes here only while the bar is visible; this check also covers
			// direct calls to the public method.
			if (mFindActionbarFrame.getVisibility() == View.VISIBLE) {
				// stopFind hides the bar and empties the query before the handler is told the bar
				// closed.
				stopFind();
				Message message = new Message();
				message.what = 536870925; // search bar close
				message.arg1 = 0;
				message.obj = view;
				mViewerHandler.sendMessage(message);

			}
		} else if (mSearchSettingButton.getId() == view.getId()) {
			showSearchOptionMenu();

		} else if (mFindPrevButton.getId() == view.getId()) {
			// Focus is cleared before searching, so the query field stops taking typing while the
			// next match is shown.
			mSearchContent.clearFocus();
			Message message = new Message();
			message.what = 1610612749; // search previous
			message.arg1 = mIsMatchCase ? 1 : 0;
			message.arg2 = mIsWholeWord ? 1 : 0;
			message.obj = mSearchContent.getText().toString();
			mViewerHandler.sendMessage(message);
		} else if (mFindNextButton.getId() == view.getId()) {
			mSearchContent.clearFocus();
			Message message = new Message();
			message.what = 1610612750; // search next
			message.arg1 = mIsMatchCase ? 1 : 0;
			message.arg2 = mIsWholeWord ? 1 : 0;
			message.obj = mSearchContent.getText().toString();
			mViewerHandler.sendMessage(message);
		}
	}

	/**
	 * SearchBar_Setting Popup을 보여주는 메소드
	 */
	public void showSearchOptionMenu() {
		// Rebuilt on every call; position 0 is match case and position 1 is whole word, which the
		// listener below relies on.
		List<String> titles = new ArrayList<String>();
		titles.add(mContext.getResources().getString(R.string.search_option_match_case));
		titles.add(mContext.getResources().getString(R.string.search_option_whole_word));

		if (searchOptionMenuPopupHelper == null) {
			searchOptionMenuPopupHelper = new MoreMenuPopupHelper();
			searchOptionMenuPopupHelper.setSearchOption(true);
			searchOptionMenuPopupHelper.setSearchOptionTouchListener(new MoreMenuPopupHelper.OnSearchOptionMenuListener() {
				@Override
				public void onMenuItemCheckedChanged(View view, int position, boolean isChecked) {
					switch (position) {
						case 0:
							mIsMatchCase = isChecked;
							break;
						case 1:
							mIsWholeWord = isChecked;
							break;

						// Any other position resets both options, so a search then runs
						// case-insensitive on partial words.
						default:
							mIsMatchCase = false;
							mIsWholeWord = false;
							break;
					}
				}
			});
		}

		searchOptionMenuPopupHelper.showMenu(mContext, mSearchSettingButton, titles);
	}

	/**
	 * search actionbar 보이기 view
	 *
	 * @param visibility
	 */
	public void setFindActionbarVisibility(int visibility) {
		if (mFindActionbarFrame != null) {
			mFindActionbarFrame.setVisibility(visibility);
			// Focus is requested only when showing; hiding leaves focus where it is, and stopFind
			// clears it itself.
			if (visibility == View.VISIBLE) {
				mSearchContent.requestFocus();
			}
		}
	}

	public void hideIme() {
		// The soft keyboard is hidden using the search field's window token, so it works from any
		// click path.
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// The no-argument isActive reports whether any view is the input target, and the hide
			// call is skipped when none is.
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(mSearchContent.getApplicationWindowToken(), 0);
			}
		}
	}

	public boolean isSearchMode() {
		// Same test onClick uses to pick the search-bar path.
		return mFindActionbarFrame.getVisibility() == View.VISIBLE;
	}

	public void stopFind() {
		// Focus is cleared and the keyboard hidden before the text is emptied and the bar hidden,
		// so no input stays on an invisible field.
		mMainFrame.clearFocus();
		hideIme();
		mSearchContent.setText("");
		mFindActionbarFrame.setVisibility(View.GONE);
	}

	/**
	 * Activate a find button.
	 *
	 * @return true find button is activated
	 */
	public boolean isActionbarFindButtonEnabled() {
		// Returns the last requested visibility, not whether the button is shown or enabled;
		// mCanFind is not considered.
		return mIsActiveFindButton;
	}

	public void enableUiButtons(boolean isEnabled) {
		setImageButtonEnabled(mSlideShowButton, isEnabled);
		setImageButtonEnabled(mSendEmailButton, isEnabled);
		// In read-only mode, export, save and drawing tools stay disabled even when isEnabled is
		// true.
		setImageButtonEnabled(mExportButton, mReadOnly ? false : isEnabled);
		setImageButtonEnabled(mSaveButton, mReadOnly ? false : isEnabled);
		setImageButtonEnabled(mMoreMenuButton, isEnabled);
		setImageButtonEnabled(mExitButton, isEnabled);
		setImageButtonEnabled(mDrawingToolsButton, mReadOnly ? false : isEnabled);
		setImageButtonEnabled(mFindActionBarButton, isEnabled);
		setImageButtonEnabled(mFullScreenButton, isEnabled);
		setImageButtonEnabled(mSendEmailButton, isEnabled);
	}

	private void setImageButtonEnabled(ImageButton button, boolean isEnabled) {
		// Hidden buttons are skipped, so they keep the disabled state initUiButtons gave them
		// until they are shown and this runs again.
		if (button.getVisibility() == View.VISIBLE) {
			Utils.setImageButtonEnabled(button, isEnabled);
		}
	}
}
