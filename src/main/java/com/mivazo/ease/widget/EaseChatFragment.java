/*
 * Hosts one chat screen. It reads the peer, the chat type and the agent role from the fragment
 * arguments and from preferences, opens the matching conversation, and wires the message list,
 * input menu and title bar. Every outgoing message goes through sendMessage2. The fields userType,
 * agentNick, agentAvatar and userTypeId, set in onActivityCreated, are stamped onto each sent
 * message and decide which ids go into the server calls for block status, first contact and
 * deletion. The fragment registers itself as message listener in onResume and removes itself in
 * onStop. Picker and menu results come back through onActivityResult, keyed by request code.
 */
package com.mivazo.ease.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivazo.R;
import com.mivazo.activity.AddInviteActivity;
import com.mivazo.activity.EaseAmapActivity;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.GiftItmeBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.ease.bean.EaseUser;
import com.mivazo.ease.chatrow.ChatRowProvider;
import com.mivazo.ease.utils.ChatTypeUtils;
import com.mivazo.ease.utils.EaseAtHelper;
import com.mivazo.ease.utils.EaseSessionManager;
import com.mivazo.ease.utils.EaseUserCache;
import com.mivazo.message.MessageInfo;
import com.mivazo.message.MessageStore;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ConfirmDialogs;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;
import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.PathUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements EMMessageListener so that, while registered between onResume and onStop, incoming
 * messages, read and delivery acks and message changes arrive directly in this fragment.
 */
public class EaseChatFragment extends EaseBaseFragment implements EMMessageListener {
	/**
	 * Request code that onActivityResult treats as a chosen gift: it reads the gift id, count,
	 * name and image extras, then sends the gift as an image message.
	 */
	private static final int REQUEST_CODE_GIFT = 4;
	protected static final String TAG = "EaseChatFragment";

	/**
	 * Ids of the extend-menu buttons, matched in ExtendMenuItemHandler; they are compared only
	 * with clicked item ids, never with request codes, even where the numbers coincide.
	 */
	protected static final int ITEM_TAKE_PICTURE = 1;
	protected static final int ITEM_PICTURE = 2;
	protected static final int ITEM_LOCATION = 3;
    protected static final int ITEM_GIFT = 4;
    protected static final int ITEM_ABOUT = 17;

    /**
     * The activity launched with this code returns result code 1 to copy contextMenuMessage and 2
     * to delete it.
     */
    private static final int REQUEST_CODE_CONTEXT_MENU = 14;
    private static final int REQUEST_CODE_CHAT_ROOM = 16;
	/**
	 * Matched in onActivityResult, on RESULT_OK only, to send a picked location, a camera photo or
	 * a gallery image.
	 */
	static final int REQUEST_CODE_LOCATION = 1;
	static final int REQUEST_CODE_CAMERA = 2;
	static final int REQUEST_CODE_PICTURE = 3;
    private static final int REQUEST_CODE_EXTRA = 16;
    /**
     * Passed when the invite screen is opened from the about button.
     */
    private static final int REQUEST_CODE_INVITE = 17;

    protected ChatFragmentListener listener;

	protected Bundle arguments;

	protected EaseChatInputMenu inputMenu;

	protected EaseChatMessageList messageList;

	protected SwipeRefreshLayout swipeRefreshLayout;

	protected ListView listView;

	protected File cameraFile;

	protected EaseVoiceRecorderView voiceRecorderView;

	/**
	 * 2 maps to group chat and 3 to chat room when messages are sent; any other value, 1 by
	 * default, is treated as one-to-one. It also selects the conversation type and the title bar
	 * setup.
	 */
	protected int chatType;

	/**
	 * Peer user id, group id or room id depending on chatType; it is the conversation key and the
	 * recipient of every created message.
	 */
	protected String chatUserId;

	protected EMConversation conversation;

	protected InputMethodManager inputMethodManager;

	protected ClipboardManager clipboardManager;

	protected GroupChangeAdapter groupChangeListener = null;

	private EMChatRoomChangeListener chatRoomListener = null;

	protected Handler handler = new Handler();

	/**
	 * Stays false until onMessageListInit has run; until then, list refreshes and local recording
	 * of sent messages are skipped.
	 */
	private boolean listReady = false;

	protected boolean canLoadMore = true;

	/**
	 * History page size; onConversationInit tops the in-memory messages up to this many from the
	 * database.
	 */
	protected int messagePageSize = 20;

	protected boolean refreshPending;
	
	/**
	 * Message the context menu was opened for; onActivityResult copies or deletes it when that
	 * menu returns.
	 */
	protected EMMessage contextMenuMessage;

	/**
	 * Peer nick and avatar taken from the arguments and shown for the other side.
	 */
	String userAvatar;

    String userNick;

    protected String userTypeId;

    /**
     * Identity shown for the logged-in account and stamped on every outgoing message as userNick
     * and userAvatar.
     */
    private String agentNick;

    private String agentAvatar;

    /**
     * 0 until the first successful pass through sendMessage2 in this fragment instance, which
     * reports the first contact once and then sets it to 1.
     */
    private int firstMessageFlag = 0;

    /**
     * Loader created at the end of onActivityCreated for the delete and first-contact requests; no
     * listener is set on it here.
     */
    RaceLoader httpRequest;

    AlertDialog alertDialog;

    /**
     * 0 for an ordinary chat. onActivityCreated turns a non-zero argument into 1 when another
     * agent nick is supplied, or into 2 when the account's own nick and avatar are used, except in
     * the branch that closes the screen.
     */
    int userType=0;

    /**
     * Parallel arrays: entry i of titles, icons and ids forms one extend-menu button, so all three
     * must keep the same length and order, because registerExtendMenuItems indexes them together.
     */
    protected int[] menuTitles = new int[]{
            R.string.attach_take_pic, R.string.attach_picture,R.string.attach_location,R.string.attach_gift,R.string.attach_about
    };
    protected int[] menuIcons = new int[]{
            R.drawable.ease_chat_takepic_selector, R.drawable.ease_chat_image_selector,R.drawable.ease_chat_location_selector, R.drawable.ease_chat_gift_selector, R.drawable.ease_chat_aboutta_selector
    };
    protected int[] menuItemIds = new int[]{
            ITEM_TAKE_PICTURE, ITEM_PICTURE,ITEM_LOCATION, ITEM_GIFT ,ITEM_ABOUT
    };

    protected ExtendMenuItemHandler menuListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ease_fragment_chat, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		// The fragment must be created with arguments; chatType defaults to 1 and userType to 0
		// when they are absent.
		arguments = getArguments();
		chatType = arguments.getInt("chatType", 1);
		chatUserId = arguments.getString("userId");
        userNick = arguments.getString("userNick");
        userAvatar = arguments.getString("userAvatar");
        userType = arguments.getInt("userType",0);

        // When the cstag preference is "2" and the peer id equals the account's own USERID, the
        // screen closes. Otherwise a non-empty userTypeNick makes this a type-1 chat shown with
        // that nick and the supplied avatar, and a missing or empty one makes it type 2 with the
        // account's own nick and avatar. Any other cstag value also gives type 2.
        if(userType != 0){
            userTypeId = arguments.getString("userTypeId","");
            if(PrefsHelper.getStringOrDefault(getActivity(), "cstag", "0").equals("2")){
                if(PrefsHelper.getString(getActivity(), "USERID").equals(chatUserId)){
                    ToastUtils.show(getActivity(),"该用户已经被你代理，不能聊天");
                    getActivity().finish();
                }else{
                    agentNick=arguments.getString("userTypeNick");
                    if(agentNick==null || agentNick.equals("") ){
                        userType=2;
                        agentNick=PrefsHelper.getString(getActivity(), "NICKNAME");
                        agentAvatar= PrefsHelper.getString(getActivity(),"HEADICON");
                    }else{
                        userType=1;
                        agentAvatar=arguments.getString("userTypeAvatar");
                    }
                }
            }else {
                userType=2;
                agentNick=PrefsHelper.getString(getActivity(), "NICKNAME");
                agentAvatar= PrefsHelper.getString(getActivity(),"HEADICON");
            }
        }else{
            // Ordinary chat: the account's own nick, avatar and id serve as the agent identity, so
            // userTypeId holds the own user id.
            agentNick=PrefsHelper.getString(getActivity(), "NICKNAME");
            agentAvatar= PrefsHelper.getString(getActivity(),"HEADICON");
            userTypeId=PrefsHelper.getString(getActivity(),"USERID");
        }

        // Asks the server whether this chat is blocked; ChatStatusCallback handles the answer.
        // csUserId is sent empty for ordinary chats.
        RaceLoader httpRequest = new RaceLoader(getActivity());
        httpRequest.setListener(new ChatStatusCallback(this));
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", PrefsHelper.getString(getActivity(), "TOKEN"));
        params.put("userId", chatUserId);
        params.put("csUserId", userType!=0 ? userTypeId : "");
        httpRequest.requestUrlWithParams(ApiUrls.easemobIsBlockUrl, params);


		// Installs a profile provider bound to this fragment for resolving nicks and avatars.
		EaseSessionManager.getInstance().setUserProfileProvider(new UserProvider(this));

        // Created before the base call, so the loader already exists when sendMessage2 or the
        // delete path uses it.
        this.httpRequest=new RaceLoader(getActivity());
		super.onActivityCreated(savedInstanceState);
	}

    /**获取用户头像和昵称
     */
    public EaseUser createUser(String userNameStr, String userNickNameStr,String userHeadIconStr){

        EaseUser user;
        if(userNameStr.equals(EMClient.getInstance().getCurrentUser())) {
            user = new EaseUser(userNameStr);
            user.setNick(agentNick);
            user.setAvatar(agentAvatar);
        }else{
                user = new EaseUser(userNameStr);
                user.setAvatar(userHeadIconStr);
                user.setNick(userNickNameStr);
        }
        return user;
    }

	@Override
	protected void initView() {
		// Reads chatType, which was set in onActivityCreated, to decide whether nicks appear above
		// bubbles.
		voiceRecorderView = (EaseVoiceRecorderView) getView().findViewById(R.id.voice_recorder);

		// message list layout
		messageList = (EaseChatMessageList) getView().findViewById(R.id.message_list);
		// Group and room chats show nicks because several senders share one list.
		if(chatType != 1)
			messageList.setShowUserNick(true);
		listView = messageList.getListView();

        LayoutInflater mInflater=LayoutInflater.from(getActivity());
        // Header row at the top of the list; its button is handled by AboutMeClickListener.
        View mTopView=mInflater.inflate(R.layout.message_list_head, null);
        TextView messageHead = (TextView)mTopView.findViewById(R.id.message_list_head_btn);
        messageHead.setOnClickListener(new AboutMeClickListener(this));
        listView.addHeaderView(mTopView);

		// menu
		menuListener = new ExtendMenuItemHandler();
		inputMenu = (EaseChatInputMenu) getView().findViewById(R.id.input_menu);
		// Registers the five buttons from the parallel arrays, each routed to menuListener.
		registerExtendMenuItems();

		inputMenu.init(null);

        inputMenu.setChatInputMenuListener(new InputMenuListener(this));

		swipeRefreshLayout = messageList.getSwipeRefreshLayout();
		swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
				R.color.holo_orange_light, R.color.holo_red_light);

		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

		// Keeps the soft keyboard hidden when the screen opens.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	protected void setUpView() {
        // Set first, because onMessageListInit reads listener.getChatRowProvider() later in this
        // method.
        setListener(new ChatItemClickListener(this));

        // The title starts as the raw id. One-to-one chats switch to userNick only when the cache
        // knows the user; group chats switch to the group name only when the group is found
        // locally.
        topBar.setTitle(chatUserId);

        if (chatType == 1) { // 单聊
            if(EaseUserCache.getUserInfo(chatUserId) != null)
                topBar.setTitle(userNick);
            topBar.setRightImageResource(R.drawable.wdy_xcfl);
            // Type-1 agent chats get an extra title button that opens agent orders.
            if(userType == 1){
                topBar.setRightLayoutOneVisibility(View.VISIBLE);
                topBar.setRightLayoutOneClickListener(new AgentOrderClickListener(this));
            }
        } else {
            topBar.setRightImageResource(R.drawable.ease_to_group_details_normal);
            if (chatType == 2) {

                EMGroup group = EMClient.getInstance().groupManager().getGroup(chatUserId);
                if (group != null)
                    topBar.setTitle(group.getGroupName());
                // Watches for removal from the group and for its destruction; onDestroy
                // unregisters the adapter.
                groupChangeListener = new GroupChangeAdapter();
                EMClient.getInstance().groupManager().addGroupChangeListener(groupChangeListener);
            } else {
                // Chat rooms are joined first; conversation and list setup is skipped below for
                // type 3.
                joinChatRoom2();
            }
        }

        if(chatType != 3) {
			onConversationInit();
			onMessageListInit();
		}

		topBar.setLeftLayoutClickListener(new CloseClickListener(this));

        topBar.setRightLayoutVisibility(View.VISIBLE);
        topBar.setRightLayoutClickListener(new ChatHeaderClickListener(this));

		setupRefreshListener();

        // When the screen is opened for forwarding, the message with this id is sent into this
        // chat right away.
        String forward_msg_id = getArguments().getString("forward_msg_id");

        if (forward_msg_id != null) {
            // 转发消息
            forwardMessage(forward_msg_id);
        }
	}

	protected void registerExtendMenuItems() {
		for (int i = 0; i < menuTitles.length; i++) {
			inputMenu.registerExtendMenuItem(menuTitles[i], menuIcons[i], menuItemIds[i], menuListener);
		}
	}

	/**
	 * Opens or creates the conversation and makes sure up to one page is in memory. Example: with
	 * 5 messages loaded, 100 stored and a page size of 20, it loads 15 older ones before the id of
	 * the oldest loaded message. With none loaded, it passes a null start id and asks for 20.
	 */
	protected void onConversationInit(){
		conversation = EMClient.getInstance().chatManager().getConversation(chatUserId, ChatTypeUtils.getConversationType(chatType), true);
        // Unread marks are cleared except when the cstag preference is "0" in an agent chat; in
        // that case the messages stay unread.
        if(!PrefsHelper.getString(getActivity(), "cstag").equals("0") || userType==0 )
		    conversation.markAllMessagesAsRead();

		final List<EMMessage> msgs = conversation.getAllMessages();
        int msgCount = msgs != null ? msgs.size() : 0;
		if(msgCount < conversation.getAllMsgCount() && msgCount < messagePageSize){
			String msgId = null;
			if(msgs != null && msgs.size()>0){
				msgId = msgs.get(0).getMsgId();
			}
			conversation.loadMoreMsgFromDB(msgId, messagePageSize - msgCount);
		}

	}

	/**
	 * Gives both identities, the ids, both types and the optional custom row provider to the list.
	 * listReady becomes true only after the list and its listeners exist.
	 */
	protected void onMessageListInit() {
		messageList.init(agentAvatar, userAvatar, chatUserId,userTypeId,chatType, userType, listener != null? listener.getChatRowProvider() : null);

		setupItemClickListener();
        messageList.getListView().setOnTouchListener(new ChatTouchListener(this));
		listReady = true;
	}


    protected void setupItemClickListener(){
		messageList.setItemClickListener(new ChatMessageListener(this));
	}


	protected void setupRefreshListener(){
		swipeRefreshLayout.setOnRefreshListener(new ChatRefreshListener(this));
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Context-menu results are handled for any result code; every other request is handled
		// only on RESULT_OK.
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == REQUEST_CODE_CONTEXT_MENU){
			switch (resultCode) {
			case 1:// 复制消息
                // Casts the body to a text body, so copy expects the menu to have been opened on a
                // text message.
                ClipData clip = ClipData.newPlainText(null,((EMTextMessageBody) contextMenuMessage.getBody()).getMessage());
				clipboardManager.setPrimaryClip(clip);
				break;
			case 2: { // 删除消息

				// Removes the message locally, also drops its MessageStore record when it carries
				// a non-zero userType, refreshes the list and then informs the server.
				conversation.removeMessage(contextMenuMessage.getMsgId());
                // Local value read from the message; the fragment's own type is read below as
                // this.userType.
                int userType = contextMenuMessage.getIntAttribute("userType", 0);
                if(userType != 0){
                    MessageStore.getInstance(MyApplication.appContext).deleteByMsgId(contextMenuMessage.getMsgId());
                }
				messageList.refresh();

                Map<String, String> params = new HashMap<>();
                params.put("token",PrefsHelper.getString(getActivity(),"TOKEN"));
                // Ids mirror those of the first-contact report: type 1 sends userTypeId and the
                // peer, type 2 only userTypeId, and ordinary chats only the peer.
                if(this.userType == 1){
                    params.put("csUserId", userTypeId);
                    params.put("userId", chatUserId);
                }else if(this.userType == 2){
                    params.put("userId", userTypeId);
                }else{
                    params.put("userId", chatUserId);
                }
                params.put("msgId", contextMenuMessage.getMsgId());
                httpRequest.requestUrlWithParams(ApiUrls.messageDeleteUrl, params);
				break;
            }
			default:
				break;
			}
        }
		if (resultCode == Activity.RESULT_OK) {
			// Sends only if the camera wrote the file prepared in takePicture.
			if (requestCode == REQUEST_CODE_CAMERA) { // 发送照片
				if (cameraFile != null && cameraFile.exists())
					sendImageMessage(cameraFile.getAbsolutePath());
			} else if (requestCode == REQUEST_CODE_PICTURE) { // 发送本地图片
				if (data != null) {
					Uri selectedImage = data.getData();
					if (selectedImage != null) {
						sendImageFromUri(selectedImage);
					}
				}
			} else if (requestCode == REQUEST_CODE_LOCATION) { // 发送位置信息
				// An empty or missing address counts as a failed lookup, and nothing is sent.
				double latitude = data.getDoubleExtra("latitude", 0);
				double longitude = data.getDoubleExtra("longitude", 0);
                String locationAddress = data.getStringExtra("address");
				if (locationAddress != null && !locationAddress.equals("")) {
					sendLocationMessage(latitude, longitude, locationAddress);
				} else {
					Toast.makeText(getActivity(), R.string.unable_to_get_loaction, Toast.LENGTH_SHORT).show();
				}

            } else if (requestCode == REQUEST_CODE_GIFT) { // 发送礼物
                // Kept in fields that downloadAndSendGift reads when it stamps the gift message.
                giftId = data.getStringExtra("extraGiftId");
                giftNum = data.getIntExtra("extraGiftNub",1);
                giftName = data.getStringExtra("extraGiftName");
                String giftImg = data.getStringExtra("extraGiftImage");
                downloadAndSendGift(giftImg);
			}
		}
	}

    /**
     * Caches the gift picture in a folder on external storage and sends it as an image message
     * that carries the gift fields. The file name is the text between "gift/" and ".png", followed
     * by .jpg; for a URL ending in gift/rose.png, the file is rose.jpg. A cached file is sent at
     * once; otherwise ImageLoader fetches the URL, and ImageSendListener receives the target file,
     * its path and the image URL.
     */
    private void downloadAndSendGift(String giftImg) {
        String giftUrl = giftImg;
        String sdCardPath = Environment.getExternalStorageDirectory().getPath();
        String targetPath = sdCardPath + "/YingShiJie";
        File targetFile = new File(targetPath);
        if (!targetFile.exists()) {//创建文件夹
            targetFile.mkdirs();
        }
        int positionStart = giftImg.indexOf("gift/") + 5;
        int positionEnd = giftImg.indexOf(".png");
        String fileName = giftImg.substring(positionStart, positionEnd) + ".jpg";
        String filePath = targetFile + File.separator + fileName;
        File giftFile = new File(filePath);
        if (!giftFile.exists()) {
            ImageLoader.getInstance().loadImage(giftUrl, new ImageSendListener(this,giftFile,filePath,giftImg));
        } else {
            EMMessage message = EMMessage.createImageSendMessage(filePath, false, chatUserId);
            if (message != null) {
                // extraType 3 marks a gift; sendMessage2 checks it to report "[礼物]" as the
                // first-contact content.
                message.setAttribute("extraType", 3);
                message.setAttribute("extraGiftId", giftId);
                message.setAttribute("extraGiftNub", giftNum);
                message.setAttribute("extraGiftName", giftName);
                message.setAttribute("extraGiftImg", giftImg);

                sendMessage2(message);
            }
        }
    }

    @Override
	public void onResume() {
		super.onResume();
		// Refreshes the list to pick up anything that arrived while the screen was away, then
		// registers for live messages until onStop.
		if(listReady){
			// you can refresh chat list
			messageList.refresh();
		}
		EaseSessionManager.getInstance().pushActivity(getActivity());
		EMClient.getInstance().chatManager().addMessageListener(this);

		if (chatType == 2) {
            // Clears the pending @-mention state for this group when the screen becomes active.
            EaseAtHelper.getInstance().removeAtGroup(chatUserId);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		EMClient.getInstance().chatManager().removeMessageListener(this);
		EaseSessionManager.getInstance().popActivity(getActivity());
	}

	@Override
	public void onDestroy() {
		// Leaves the room for chat-room chats and removes any group or room listener registered
		// earlier.
		super.onDestroy();
		if (groupChangeListener != null) {
			EMClient.getInstance().groupManager().removeGroupChangeListener(groupChangeListener);
		}
		if (chatType == 3) {
			EMClient.getInstance().chatroomManager().leaveChatRoom(chatUserId);
		}
		if (chatRoomListener != null) {
			EMClient.getInstance().chatroomManager().removeChatRoomChangeListener(chatRoomListener);
		}
	}

	public void onBackPressed() {
		// Finishes only when inputMenu.onBackPressed returns true, and then also leaves a chat
		// room.
		if (inputMenu.onBackPressed()) {
			getActivity().finish();
			if (chatType == 3) {
				EMClient.getInstance().chatroomManager().leaveChatRoom(chatUserId);
			}
		}
	}

	protected void joinChatRoom2() {
		// The progress dialog is passed to JoinRoomCallback, which receives the join result.
		ProgressDialog pd = ProgressDialog.show(getActivity(), "", "Joining......");
		EMClient.getInstance().chatroomManager().joinChatRoom(chatUserId, new JoinRoomCallback(this,pd));
	}

	protected void registerChatRoomListener() {
		// Kept in a field so that onDestroy can remove it.
		chatRoomListener = new ChatRoomChangeListener(this);
		EMClient.getInstance().chatroomManager().addChatRoomChangeListener(chatRoomListener);
	}

	protected void showToastOnUi(final String toastText) {
		getActivity().runOnUiThread(new ToastTask(this,toastText));
	}

	@Override
	public void onMessageReceived(List<EMMessage> messages) {

		// Each message is keyed by its conversation: group and room messages by their target,
		// one-to-one messages by their sender. Messages for this chat refresh the list and only
		// vibrate or play a tone; all others go to the notifier as new-message notices.
		for (EMMessage message : messages) {
			String username = null;
			if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                username = message.getTo();
			} else {
                username = message.getFrom();
			}

			if (username.equals(chatUserId)) {
                // In agent chats, a message from this peer belongs on screen only if its
                // agentCustomerId matches userTypeId; other messages from the same peer are
                // treated as notifications.
                if(userType != 0){
                    String agentCustomerId = message.getStringAttribute("agentCustomerId","");
                    if(agentCustomerId.equals(userTypeId)){
                        // saveMessageRecord stores it only when the sender stamped a non-zero
                        // userType.
                        saveMessageRecord(false, message);
                        messageList.refreshSelectLast();
                        EaseSessionManager.getInstance().getNotifier().vibrateAndPlayTone(message);
                    }else{
                        EaseSessionManager.getInstance().getNotifier().onNewMsg(message);
                    }
                }else{
                    messageList.refreshSelectLast();
                    EaseSessionManager.getInstance().getNotifier().vibrateAndPlayTone(message);
                }
			} else {
                EaseSessionManager.getInstance().getNotifier().onNewMsg(message);
			}
		}

	}

	@Override
	public void onCmdMessageReceived(List<EMMessage> messages) {

	}

	@Override
	public void onMessageReadAckReceived(List<EMMessage> messages) {
		// Ack and change callbacks only repaint, and they are ignored until the list exists.
		if(listReady){
			// 收到消息已读回执
			messageList.refresh();
		}
	}

	@Override
	public void onMessageDeliveryAckReceived(List<EMMessage> message) {
		if(listReady){
			// 收到消息送达回执
			messageList.refresh();
		}
	}

	@Override
	public void onMessageChanged(EMMessage message, Object change) {
		if(listReady){
			messageList.refresh();
		}
	}
    /**
     * Works only in group chats and never for the account itself. It registers the mention with
     * EaseAtHelper, then inserts the cached user info, or the raw id when nothing is cached, with
     * or without a leading @, followed by a space.
     */
    protected void insertUserMention(String atUsername, boolean prependAtSign){
        if(!EMClient.getInstance().getCurrentUser().equals(atUsername)) {
            if(chatType == 2) {
                EaseAtHelper.getInstance().addAtUser(atUsername);
                if(EaseUserCache.getUserInfo(atUsername) != null)
                    if(prependAtSign)
                        inputMenu.insertText("@" + EaseUserCache.getUserInfo(atUsername) + " ");
                    else
                        inputMenu.insertText(EaseUserCache.getUserInfo(atUsername) + " ");
                else {
                    if(prependAtSign)
                        inputMenu.insertText("@" + atUsername + " ");
                    else
                        inputMenu.insertText(atUsername + " ");
                }
            }
        }
    }

	protected void mentionUser(String atUsername){
        insertUserMention(atUsername, true);
	}


	protected void sendText(String content) {
        // Text that contains a registered @-mention goes through sendGroupAtMessage; all other
        // text is sent as a plain message.
        if (EaseAtHelper.getInstance().containsAtUsername(content)) {
            sendGroupAtMessage(content);
        } else {
            EMMessage message = EMMessage.createTxtSendMessage(content, chatUserId);
            sendMessage2(message);
        }

	}

    /**
     * Attaches the mentioned names as JSON under em_at_message; outside group chats it only logs,
     * and nothing is sent.
     */
    private void sendGroupAtMessage(String content) {
        if (chatType != 2) {
            EMLog.e(TAG, "only support group chat message");
        } else {
            //发送普通消息
            EMMessage atMessage = EMMessage.createTxtSendMessage(content, chatUserId);
            //发送扩展消息
            atMessage.setAttribute("em_at_message", EaseAtHelper.getInstance().toAtJson(EaseAtHelper.getInstance().getAtUsernames(content)));
            sendMessage2(atMessage);
        }
    }
    protected void sendExpressionMessage(String text, String expressionId) {
        // A null result from ChatTypeUtils is dropped inside sendMessage2.
        EMMessage message = ChatTypeUtils.createExpressionMessage(chatUserId, text, expressionId);
        sendMessage2(message);
    }

	protected void sendVoiceMessage(String filePath, int length) {
		EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, chatUserId);
        sendMessage2(message);
	}

	protected void sendImageMessage(String imagePath) {
        EMMessage message = EMMessage.createImageSendMessage(imagePath, false, chatUserId);
        sendMessage2(message);
	}

	protected void sendLocationMessage(double latitude, double longitude, String locationAddress) {
		EMMessage message = EMMessage.createLocationSendMessage(latitude, longitude, locationAddress, chatUserId);
        sendMessage2(message);
	}

	protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
		EMMessage message = EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, chatUserId);
        sendMessage2(message);
	}

	protected void sendFileMessage(String filePath) {
		EMMessage message = EMMessage.createFileSendMessage(filePath, chatUserId);
        sendMessage2(message);
	}
    /**
     * Gate state read by sendMessage2: vipOnly 1 blocks every send behind a VIP dialog,
     * permissionCode 0 blocks with permissionMessage, and permissionCode 1 shows permissionMessage
     * once and then lets sends through.
     */
    int vipOnly=0;

    long lastTime = 0L;
    ArrayList<GiftItmeBean.ShouldPlayItemInfo> giftPlayItems = new ArrayList<>();
    /**
     * Stays -1 until the user lookup answers; the about button then opens the invite screen only
     * for status 1 or 8.
     */
    int authStatus = -1;
    String giftId = "";
    int giftNum = 1;
    String giftName = "";
    int permissionCode = -1;
    String permissionMessage = "";
    /**
     * Single send path for every message kind. Gates run in order: VIP, then permission refusal,
     * then a one-off permission notice; a null message is dropped only after them. It then sets
     * the chat type, stamps the sender and agent fields, sends the message, records it and scrolls
     * to it when the list is ready, and reports the first contact once per fragment instance.
     */
    protected void sendMessage2(EMMessage message){
            if(vipOnly==1){
                showSingleButtonDialog("专区艺人仅对钻石VIP会员开放哦~");
            }else if(permissionCode==0){
                ToastUtils.show(getActivity(),permissionMessage);
            }else {
                if (permissionCode == 1) {
                    if (!permissionMessage.equals("")) {
                        ToastUtils.show(getActivity(), permissionMessage);
                        permissionMessage = "";
                    }
                }
                if (message == null)
                    return;

                if (listener != null)
                    listener.onSetMessageAttributes(message);

                // Messages are created as one-to-one, so group and room chats must be retagged
                // before sending.
                if (chatType == 2) {
                    message.setChatType(EMMessage.ChatType.GroupChat);
                } else if (chatType == 3) {
                    message.setChatType(EMMessage.ChatType.ChatRoom);
                }
                message.setAttribute("userNick", agentNick);
                message.setAttribute("userAvatar", agentAvatar);
                message.setAttribute("userType", userType);
                message.setAttribute("agentCustomerId", userTypeId);

                // Type-2 chats also carry the peer nick and avatar under the agentCus keys.
                if(userType == 2){
                    message.setAttribute("agentCusHeadIcon", userAvatar);
                    message.setAttribute("agentCusNickName", userNick);
                }

                // The status callback is attached before sending, so it is in place for every
                // status change of this send.
                message.setMessageStatusCallback(new MessageSendCallback(this, message));
                EMClient.getInstance().chatManager().sendMessage(message);
                if (listReady) {
                    saveMessageRecord(true, message);
                    messageList.refreshSelectLast();
                }

                if(firstMessageFlag == 0){
                    Map<String, String> params = new HashMap<>();
                    params.put("token", PrefsHelper.getString(getActivity(), "TOKEN"));
                    if(this.userType == 1){
                        params.put("csUserId", userTypeId);
                        params.put("userId", chatUserId);
                    }else if(this.userType == 2){
                        params.put("userId", userTypeId);
                    }else{
                        params.put("userId", chatUserId);
                    }
                    // Gift messages add "[礼物]" as content; other kinds send no content field.
                    if( message.getIntAttribute("extraType",0) == 3 ) {
                        params.put("content",  "[礼物]");
                    }

                    httpRequest.requestUrlWithParams(ApiUrls.relationFirstUrl, params);
                    firstMessageFlag = 1;
                }
            }
    }

    /**
     * One-button dialog whose button is handled by VipClickListener; it is kept in alertDialog and
     * can also be dismissed with back.
     */
    private void showSingleButtonDialog(String txt){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = View.inflate(getActivity(), R.layout.alerdialog_single_button, null);

        TextView dialog_content = (TextView)view.findViewById(R.id.dialog_content);
        dialog_content.setText(txt);

        TextView dialog_btn_enter = (TextView)view.findViewById(R.id.dialog_btn_enter);
        dialog_btn_enter.setText("去了解");
        dialog_btn_enter.setOnClickListener(new VipClickListener(this));

        builder.setView(view);
        builder.setCancelable(true);
        alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * Records agent-chat messages, those whose userType attribute is non-zero, in MessageStore as
     * unread. userId is the sender for sent messages and the recipient for received ones;
     * sendUserId is the agentCustomerId stamped by sendMessage2.
     */
    public void saveMessageRecord(boolean isSend, EMMessage message){
        int userType = message.getIntAttribute("userType", 0);
        if(userType != 0){
            MessageInfo info = new MessageInfo();
            if(isSend)
                info.setUserId(message.getFrom());
            else
                info.setUserId(message.getTo());
            info.setSendUserId(message.getStringAttribute("agentCustomerId", ""));
            info.setRecipientUserId(message.getUserName());
            info.setSendTime(message.getMsgTime());
            info.setReadFlag(0);
            info.setMsgId(message.getMsgId());
            MessageStore.getInstance(MyApplication.appContext).insertMessage(info);
        }
    }

    /**
     * Resets the status to CREATE and sends again, skipping the gates, attribute stamping and
     * first-contact report of sendMessage2.
     */
    public void resendMessage(EMMessage message) {
        message.setStatus(EMMessage.Status.CREATE);
        message.setMessageStatusCallback(new MessageSendCallback(this, message));
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refresh();
    }


	/**
	 * Resolves a gallery Uri to a path through the media DATA column, or through the Uri path when
	 * the resolver returns no cursor. The literal text "null" is treated like a missing path.
	 */
	protected void sendImageFromUri(Uri uri) {
		String selectedImagePath = null;
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		Cursor cursor = getActivity().getContentResolver().query(uri, filePathColumn, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			selectedImagePath = cursor.getString(columnIndex);
			cursor.close();
		} else {
			File file = new File(uri.getPath());
			if (file.exists())
				selectedImagePath = file.getAbsolutePath();
		}

		if (selectedImagePath != null && !selectedImagePath.equals("null")) {
			sendImageMessage(selectedImagePath);
		} else {
			Toast toast = Toast.makeText(getActivity(), R.string.cant_find_pictures, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	/**
	 * content Uris are resolved through the DATA column and file Uris by their path; any other
	 * scheme yields no path. Missing files, and files over 10 MB (10*1024*1024 = 10485760 bytes),
	 * are refused with a toast.
	 */
	protected void sendFileFromUri(Uri uri){
		String filePath = null;
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = null;

			try {
				cursor = getActivity().getContentResolver().query(uri, filePathColumn, null,null, null);
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				if (cursor.moveToFirst()) {
					filePath = cursor.getString(column_index);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}

		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			filePath = uri.getPath();
		}
		File file = filePath != null ? new File(filePath) : null;
		if (file == null || !file.exists()) {
			Toast.makeText(getActivity(), R.string.File_does_not_exist, Toast.LENGTH_SHORT).show();
			return;
		}
		if (file.length() > 10 * 1024 * 1024) {
			Toast.makeText(getActivity(), R.string.The_file_is_not_greater_than_10_m, Toast.LENGTH_SHORT).show();
			return;
		}

		sendFileMessage(filePath);

	}

	protected void takePicture() {
		if (!ChatTypeUtils.isSdcardExist()) {
			Toast.makeText(getActivity(), R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
			return;
		}
		// The name joins the account id and the current time in milliseconds, so each shot gets a
		// new file; cameraFile keeps it for onActivityResult.
		cameraFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser()
				+ System.currentTimeMillis() + ".jpg");
		cameraFile.getParentFile().mkdirs();
		startActivityForResult(
				new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)),
				REQUEST_CODE_CAMERA);
	}
	protected void pickImage() {
		Intent intent;
		// Before KitKat the generic content picker is used; later versions pick directly from
		// external media images.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent =  new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
		} else {
			intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		}

		startActivityForResult(intent, REQUEST_CODE_PICTURE);
	}
	protected void clearAllChats() {
		String st1 = getResources().getString(R.string.Whether_to_empty_all_chats);
        // ClearConversationCallback receives the confirmation.
        new ConfirmDialog(getActivity(), null, st1, null, new ClearConversationCallback(this), true).show();
    }

    protected void openDetails() {
        // Group details open only when the group is known locally, and room details open directly;
        // one-to-one chats do nothing. The screen itself comes from the listener.
        if (chatType == 2) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(chatUserId);
            if (group == null) {
                Toast.makeText(getActivity(), R.string.gorup_not_found, Toast.LENGTH_SHORT).show();
                return;
            }
            if (listener != null) {
                listener.onEnterToChatDetails();
            }
        } else if (chatType == 3) {
            if (listener != null) {
                listener.onEnterToChatDetails();
            }
        }

    }

	protected void hideKeyboard() {
		if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			// Hides the keyboard only when a view has focus, because its window token is needed.
			if (getActivity().getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);

		}
	}

	/**
	 * Sends a stored message again into this chat. Big expressions keep their expression id. Other
	 * text goes through sendText, so @-mentions still apply. Images use the full local file, or
	 * the thumbnail when the full file is gone. Other types are not forwarded. If the original
	 * came from a chat room, that room is left afterwards.
	 */
	protected void forwardMessage(String forward_msg_id) {
		EMMessage forward_msg = EMClient.getInstance().chatManager().getMessage(forward_msg_id);
		EMMessage.Type type = forward_msg.getType();
		switch (type) {
        case TXT:
            if (forward_msg.getBooleanAttribute(
                    "em_is_big_expression", false)) {
                sendExpressionMessage(((EMTextMessageBody) forward_msg.getBody()).getMessage(), forward_msg.getStringAttribute("em_expression_id", null));
            } else {
                sendText(((EMTextMessageBody) forward_msg.getBody()).getMessage());
            }
            break;
        case IMAGE:
            String filePath = ((EMImageMessageBody) forward_msg.getBody()).getLocalUrl();
            if (filePath != null) {
                File file = new File(filePath);
                if (!file.exists()) {
                    // 不存在大图发送缩略图
                    filePath = ((EMImageMessageBody) forward_msg.getBody()).thumbnailLocalPath();
                }
                sendImageMessage(filePath);
            }
            break;
        default:
            break;
		}
        EMMessage.ChatType chatType = forward_msg.getChatType();
        if (chatType == EMMessage.ChatType.ChatRoom) {
            EMClient.getInstance().chatroomManager().leaveChatRoom(forward_msg.getTo());
        }
	}


	public void setListener(ChatFragmentListener listener){
		this.listener = listener;
	}
    /**
     * Hooks for the hosting screen; every call made here checks for a null listener first, so the
     * fragment runs without one.
     */
    public interface ChatFragmentListener{

		void onSetMessageAttributes(EMMessage message);

		void onEnterToChatDetails();

		void onAvatarClick(String username);

		void onAvatarLongClick(String username);

		boolean onMessageBubbleClick(EMMessage message);

		void onMessageBubbleLongClick(EMMessage message);

		/**
		 * 菜单扩展按钮点击event
		 * @param itemId : 按钮ID
		 * @param view
		 */
		boolean onExtendMenuItemClick(int itemId, View view);

		/**
		 * 获取自定义消息的provider
		 */
		ChatRowProvider getChatRowProvider();
	}
    /**
     * Posts its handling of removal from the group and of group destruction to the UI thread.
     */
    class GroupChangeAdapter extends EaseGroupChangeAdapter {
        final EaseChatFragment fragment = EaseChatFragment.this;

        @Override
        public void onUserRemoved(String groupId, String groupName) {
            getActivity().runOnUiThread(new GroupClosedRunnable(this,groupId));
        }

        @Override
        public void onGroupDestroy(String groupId, String groupName) {
            getActivity().runOnUiThread(new CurrentGroupRunnable(this, groupId));
        }

    }
	class ExtendMenuItemHandler implements EaseChatExtendMenu.MenuItemClickListener {
		final EaseChatFragment fragment = EaseChatFragment.this;

		@Override
		public void onMenuItemClick(int itemId, View view) {
			// The host listener gets the first chance at every item; returning true stops the
			// fragment's own handling.
			if (listener != null && listener.onExtendMenuItemClick(itemId, view)) {
				return;
			}

			switch (itemId) {
            case ITEM_TAKE_PICTURE:
                takePicture();
                break;
            case ITEM_PICTURE:
                pickImage();
                break;
            case ITEM_LOCATION:
                startActivityForResult(new Intent(getActivity(), EaseAmapActivity.class), REQUEST_CODE_LOCATION);
                break;
			case ITEM_GIFT:
				// Type-1 agents may not send gifts; a toast is shown and nothing else happens.
				if(userType == 1){
					ToastUtils.show(getActivity(), "您无此操作权限");
					break;
				}
                // With no stored mobile number and a USERFLAG other than "0", the user is first
                // asked to complete the profile; otherwise the gift list is fetched and
                // GiftMenuCallback takes over.
                if (PrefsHelper.getString(getActivity(),"MOBILE").toString().equals("") && !PrefsHelper.getStringOrDefault(getActivity(), "USERFLAG", "0").equals("0")) {
                    ConfirmDialogs.showCancelableDialog(getActivity(),"温馨提示", "系统检测到您还未完善资料，完善后享受影视街更多服务",
                            "去完善","取消",new RegisterGuideOkListener(this),new NoopGuideListener(this));
                }else {
                    RaceLoader raceLoader = new RaceLoader(getActivity());
                    raceLoader.setListener(new GiftMenuCallback(this));
                    raceLoader.requestUrl(ApiUrls.giftListUrl);
                }
				break;
            case ITEM_ABOUT:
                if(userType == 1){
                    ToastUtils.show(getActivity(), "您无此操作权限");
                    break;
                }
                if (PrefsHelper.getString(getActivity(), "MOBILE").toString().equals("") && !PrefsHelper.getStringOrDefault(getActivity(), "USERFLAG", "0").equals("0")) {
                    ConfirmDialogs.showCancelableDialog(getActivity(),"温馨提示", "系统检测到您还未完善资料，完善后享受影视街更多服务",
                            "去完善","取消",new RegisterGuideRedirectListener(this),new NoopGuideCancelListener(this));
                }else {
                    // At -1 this tap only starts the user lookup answered by InviteCallback.
                    // Status 1 or 8 opens the invite screen, and any other status shows a refusal.
                    // The target is userTypeId in type-2 chats and the peer otherwise.
                    if (authStatus == -1) {
                        RaceLoader raceLoader = new RaceLoader(getActivity());
                        raceLoader.setListener(new InviteCallback(this));
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("token", PrefsHelper.getString(getActivity(), "TOKEN"));
                        if (userType == 2) {
                            params.put("userId", userTypeId);
                        } else {
                            params.put("userId", chatUserId);
                        }
                        raceLoader.requestUrlWithParams(ApiUrls.getUserUrl, params);
                    } else if (authStatus == 1 || authStatus == 8) {
                        Intent intent = new Intent(getActivity(), AddInviteActivity.class);
                        if (userType == 2) {
                            intent.putExtra("user_id", userTypeId);
                        } else {
                            intent.putExtra("user_id", chatUserId);
                        }
                        intent.putExtra("user_name", userNick);
                        intent.putExtra("user_url", userAvatar);
                        startActivityForResult(intent, REQUEST_CODE_INVITE);
                    } else {
                        ToastUtils.show(getActivity(), "该用户暂时未通过个人认证，暂时不能邀TA");
                    }
                }
                 break;
            default:
                break;
			}

		}
	}
}
