/*
 * Keeps the app's chat history in Realm, built from instant messages received through
 * RongIMClient. onStart reads the stored registration record, connects with its token and installs
 * a listener that hands each text message to the handler. The handler tags each message as from
 * the user or a teacher and passes its extra to dispatchType, which stores plain messages, sends
 * scripted dialogues to handleDialog and handles teacher switches. handleDialog schedules replies,
 * buttons and input prompts on the same handler, with delays scaled by countFactor, which the
 * local CountReceiver sets. The UI learns of changes through local broadcasts with action
 * com.melberix.dan.RealmService, each carrying one extra that names what changed.
 */
package com.melberix.box.database;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.melberix.box.BaseApplication;
import com.melberix.box.R;
import com.melberix.box.gsonJBean.Im_Dialog;
import com.melberix.box.gsonJBean.Im_Dialog_Switch;
import com.melberix.box.model.IMButtonRecord;
import com.melberix.box.model.IMMessageRecord;
import com.melberix.box.model.RegisterInfoRecord;
import com.google.gson.Gson;

import io.realm.RealmResults;
import io.realm.Realm;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

public class RealmService extends Service {
	/**
	 * Static, so every instance shares it; it is the IM user id that sendTextMessage addresses.
	 * onStart sets it from the stored teacher id, and a switch message replaces it.
	 */
	private static String receiverId;

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service only runs through start requests.
		return null;
	}

	private Realm realm;
	private CountReceiver countReceiver;
	/**
	 * Multiplies every delay in handleDialog. It starts at 0, so until CountReceiver gets a
	 * broadcast, all dialog steps are due at once and run in the order they were posted.
	 */
	private int countFactor = 0;

	@Override
	public void onCreate() {
		super.onCreate();
		//注册广播，控制是否需要加延时时间
		countReceiver = new CountReceiver();
		IntentFilter myServiceFilter = new IntentFilter();
		myServiceFilter.addAction("com.melberix.dan.MyServiceReceiver");
		// Registered with the app's local broadcasts, so other apps cannot change the delays.
		LocalBroadcastManager.getInstance(this).registerReceiver(countReceiver, myServiceFilter);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// onStart runs on every start request, so each request fetches realm again, reinstalls the
		// listener and reconnects. The size checks skip connecting and setting receiverId when no
		// registration record exists, since both need its token and teacher id.
		realm = DatabaseManager.getRealm();
		RongIMClient.setOnReceiveMessageListener(messageListener);    //注册监听器
		if (realm.where(RegisterInfoRecord.class).findAll().size() != 0)
			connectIm(realm.where(RegisterInfoRecord.class).findAll().get(0).getIM_token());
		if (realm.where(RegisterInfoRecord.class).findAll().size() != 0)
			RealmService.setReceiverId(String.valueOf(realm.where(RegisterInfoRecord.class).findAll().get(0).getTeacherId()));
	}

	private RongIMClient.OnReceiveMessageListener messageListener = new RongIMClient.OnReceiveMessageListener() {

		/**
		 * 收到文本消息时交给 handler 处理。
		 */
		@Override
		public boolean onReceived(Message message, int left) {
			// Only TextMessage content is forwarded; other types are ignored. The message goes
			// through the handler so that all Realm work happens on the handler's looper thread,
			// as Realm instances are bound to one thread.
			if (message.getContent() instanceof TextMessage) {
				Log.d("this", "收到文本消息: " + ((TextMessage) message.getContent()).getContent());
				Log.d("this", "文本消息的附加信息: " + ((TextMessage) message.getContent()).getExtra() + "++++++++++" + message.getSenderUserId());
				android.os.Message msg = new android.os.Message();
				msg.what = 1;
				msg.obj = message;
				handler.sendMessage(msg);
			}
			return false;
		}
	};

	/**
	 * The no-argument Handler uses the looper of the thread that creates the service. Codes: 1
	 * handles an incoming message, 2 to 5 only broadcast, and 6 stores a switched teacher id.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
				case 1:
					// Needs at least one registration record, since get(0) throws on an empty
					// result. Any sender other than the stored user id gets the fixed teacher name
					// and avatar. setCurrentMessage must run before dispatchType, which reads the
					// fields it sets.
					if (!((Message) msg.obj).getSenderUserId().equals(realm.where(RegisterInfoRecord.class).findAll().get(0).getUserId())) {
						setCurrentMessage(((Message) msg.obj), "猫老祖", R.layout.im_teacher, serverUrl("https://cdn.example/reply-script/role/%E7%8C%AB%E8%80%81%E7%A5%96.png"), R.drawable.im_maolaozu_teacher);
						dispatchType(((TextMessage) ((Message) msg.obj).getContent()).getExtra());
					} else {    //是用户自己发的消息
						setCurrentMessage(((Message) msg.obj), realm.where(RegisterInfoRecord.class).findAll().get(0).getMlz_name(), R.layout.im_user, realm.where(RegisterInfoRecord.class).findAll().get(0).getUserHead(), R.drawable.im_user_user);
						dispatchType(((TextMessage) ((Message) msg.obj).getContent()).getExtra());
					}
					break;
				case 2:
					Intent button = new Intent();
					// Receivers tell events apart by which extra key is present; cases 2, 4 and 5
					// all send the value 2.
					button.putExtra("button", 2);
					// A local broadcast: only receivers inside this app get it.
					button.setPackage(getPackageName());
					button.setAction("com.melberix.dan.RealmService");
					LocalBroadcastManager.getInstance(RealmService.this).sendBroadcast(button);
					break;
				case 3:
					Intent background = new Intent();
					// msg.obj is the content string of a background reply, posted from
					// handleDialog.
					background.putExtra("background", (String) msg.obj);
					background.setPackage(getPackageName());
					background.setAction("com.melberix.dan.RealmService");
					LocalBroadcastManager.getInstance(RealmService.this).sendBroadcast(background);
					break;
				case 4:
					Intent inputs = new Intent();
					inputs.putExtra("inputs", 2);
					inputs.setPackage(getPackageName());
					inputs.setAction("com.melberix.dan.RealmService");
					LocalBroadcastManager.getInstance(RealmService.this).sendBroadcast(inputs);
					break;
				case 5:
					Intent show = new Intent();
					show.putExtra("show", 2);
					show.setPackage(getPackageName());
					show.setAction("com.melberix.dan.RealmService");
					LocalBroadcastManager.getInstance(RealmService.this).sendBroadcast(show);
					break;
				case 6:
					RealmResults<RegisterInfoRecord> user = realm.where(RegisterInfoRecord.class).findAll();
					// msg.arg1 is the teacher id parsed in the switch branch of dispatchType. It
					// is written into the first registration record, then broadcast so the UI can
					// follow.
					realm.beginTransaction();
					user.get(0).setTeacherId(msg.arg1);
					realm.commitTransaction();
					Intent teacherId = new Intent();
					teacherId.putExtra("teacherId", msg.arg1);
					teacherId.setPackage(getPackageName());
					teacherId.setAction("com.melberix.dan.RealmService");
					LocalBroadcastManager.getInstance(RealmService.this).sendBroadcast(teacherId);
					break;
			}
		}
	};

	/**
	 * connect to IMServer
	 */
	public void connectIm(String IMtoken) {
		// Connects only when the current process name, as returned by
		// BaseApplication.getCurProcessName, equals the package name, so other processes of the
		// app skip the connection.
		if (getApplicationInfo().packageName.equals(BaseApplication.getCurProcessName(getApplicationContext()))) {
			RongIMClient.connect(IMtoken, new RongIMClient.ConnectCallback() {
				//init success
				@Override
				public void onSuccess(Object userid) {
					logSuccess(((String) userid));
				}

				//error token
				@Override
				public void onTokenIncorrect() {
					Log.d("LoginActivity", "--onTokenIncorrect");
				}

				public void logSuccess(String id) {
					Log.d("LoginActivity", "--onSuccess" + "---" + id);
				}

				//error connect IMServer
				@Override
				public void onError(RongIMClient.ErrorCode errorCode) {
					Log.d("LoginActivity", "--onError" + errorCode);
				}
			});
		}
	}

	/**
	 * State of the message being handled, written by setCurrentMessage and read by dispatchType
	 * and getMessageExtra. There is one slot, and it stays consistent because the handler
	 * processes messages one at a time.
	 */
	TextMessage last;
	Message message;
	String owner;
	int ownerType;
	String userHead;
	int userTalking;

	public void setCurrentMessage(Message last, String owner, int ownerType, String userHead, int userTalking) {
		// The cast relies on the listener forwarding only TextMessage content.
		this.last = (TextMessage) last.getContent();
		message = last;
		this.owner = owner;
		this.ownerType = ownerType;
		this.userHead = userHead;
		this.userTalking = userTalking;
	}

	private String getMessageExtra() {
		return last.getExtra();
	}

	public void dispatchType(String kindId) {
		// A null kindId is ignored, since a switch on a null String throws NullPointerException.
		// The first three kinds are ignored and store nothing.
		if (kindId == null)
			return;
		// Java matches case labels wherever default is written, so dialogue, emoji and switch
		// reach their own branches. Any other kind, for example text, takes default and is stored
		// as a chat record typed by the extra, with the time in whole seconds.
		switch (kindId) {
			case "platform":
				break;
			case "online":
				break;
			case "nullMsg":
				break;
			default:
				realm.beginTransaction();
				IMMessageRecord imMessageRecord = realm.createObject(IMMessageRecord.class);
				imMessageRecord.setType(getMessageExtra());
				imMessageRecord.setContent(last.getContent());
				imMessageRecord.setTime(System.currentTimeMillis() / 1000);
				imMessageRecord.setOwner(owner);
				imMessageRecord.setUserHead(userHead);
				imMessageRecord.setUserType(ownerType);
				imMessageRecord.setUserTalking(userTalking);
				imMessageRecord.setAudioUrl(null);
				imMessageRecord.setImageUrl(null);
				imMessageRecord.setUpload(2);
				imMessageRecord.setHasSend(2);
				realm.commitTransaction();
				break;
			case "dialogue":
				Log.e("name", message.getSenderUserId() + "+++++++" + realm.where(RegisterInfoRecord.class).findAll().get(0).getUserId());
				// Dialogue scripts run only when they come from someone else; the user's own
				// echoed dialogue messages are dropped.
				if (!message.getSenderUserId().equals(realm.where(RegisterInfoRecord.class).findAll().get(0).getUserId()))
					handleDialog(last.getContent());
				break;
			case "emoji":
				realm.beginTransaction();
				IMMessageRecord emoji = realm.createObject(IMMessageRecord.class);
				emoji.setType("emoji");
				emoji.setContent(last.getContent());
				emoji.setTime(System.currentTimeMillis() / 1000);
				// Emoji records are always stored as the user's own message, using the nickname
				// and head of the registration record whoever sent them.
				emoji.setOwner(realm.where(RegisterInfoRecord.class).findAll().get(0).getNickname());
				emoji.setUserHead(realm.where(RegisterInfoRecord.class).findAll().get(0).getUserHead());
				emoji.setUserType(R.layout.im_user);
				emoji.setUserTalking(R.drawable.im_user_user);
				emoji.setAudioUrl(null);
				emoji.setImageUrl(null);
				emoji.setUpload(2);
				emoji.setHasSend(2);
				realm.commitTransaction();
				break;
			case "switch":
				if (!message.getSenderUserId().equals(realm.where(RegisterInfoRecord.class).findAll().get(0).getUserId())) {
					String content = last.getContent();
					Gson gson = new Gson();
					Im_Dialog_Switch im_dialog_switch = gson.fromJson(content, Im_Dialog_Switch.class);
					android.os.Message msg = new android.os.Message();
					msg.what = 6;
					// Integer.valueOf throws NumberFormatException when teacherId is null or not a
					// whole number, which aborts the switch before anything is sent.
					msg.arg1 = Integer.valueOf(im_dialog_switch.teacherId);
					String time;
					if (im_dialog_switch.lesson_time != null)
						time = im_dialog_switch.lesson_time;
					else time = "";

					// receiverId must change before sendTextMessage, which reads it, so the notice
					// reaches the new teacher; a missing lesson_time is sent as an empty string.
					RealmService.setReceiverId(Integer.valueOf(im_dialog_switch.teacherId) + "");
					String switchTeacherMsg = "{\"text\":\"转接到此处\",\"lesson_time\":\"" + time + "\"}";
					TextMessage switchmsg = TextMessage.obtain(switchTeacherMsg);
					switchmsg.setExtra("switch");
					sendTextMessage(switchmsg);    //通知老师转接信息
					// Queued after the send, so the stored teacher id and its broadcast follow the
					// notice.
					handler.sendMessage(msg);
				}
				break;
		}
	}

	public String getReceiverId() {
		return receiverId;
	}

	public static void setReceiverId(String receiverId) {
		RealmService.receiverId = receiverId;
	}

	private void sendTextMessage(MessageContent content) {
		// Sends a private conversation message to receiverId, with the two nulls as push content
		// and push data; the callbacks only log.
		RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, getReceiverId(), content, null, null, new IRongCallback.ISendMessageCallback() {

			/**
			 * 消息已保存至本地数据库。
			 *
			 * @param message    消息实体。
			 */
			@Override
			public void onAttached(Message message) {
				Log.d("this", "发送的文本消息已保存至本地数据库中");
			}

			/**
			 * 消息发送成功。
			 *
			 * @param message  消息实体。
			 */
			@Override
			public void onSuccess(Message message) {
				if (message.getContent() instanceof TextMessage) {
					Log.d("this", "成功发送文本消息: " + ((TextMessage) message.getContent()).getContent());
					Log.d("this", "文本消息的附加信息: " + ((TextMessage) message.getContent()).getExtra()+'\n');
				}
			}

			/**
			 * 消息发送失败。
			 * @param message        消息。
			 * @param errorCode          发送失败的错误码。
			 */
			@Override
			public void onError(Message message, RongIMClient.ErrorCode errorCode) {

			}
		});
	}

	/**
	 * 处理对话消息中的回复、按钮和输入框
	 */
	private void handleDialog(String s) {
		Gson gson = new Gson();
		// Gson returns null for null or empty input, which the early return covers.
		final Im_Dialog dialog = gson.fromJson(s, Im_Dialog.class);
		if (dialog == null) {
			return;
		}
		// Running sum of the scaled reply delays, so each reply is due after the ones before it.
		// Example: delays 1.5 and 2 with countFactor 1 schedule the replies at 1500 and 3500 ms
		// and leave extime at 3500.
		int extime = 0;
		if (dialog.replys != null) {
			int size = dialog.replys.size();
			for (int i = 0; i < size; ++i) {
				final int finalI = i;

				// Every step below is posted to the field handler, so it runs on that handler's
				// thread and onDestroy drops the steps still pending.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Background replies store no record; they only trigger the background
						// broadcast through message 3.
						if (!dialog.replys.get(finalI).type.equals("background")) {
							realm.beginTransaction();
							IMMessageRecord im = realm.createObject(IMMessageRecord.class);
							im.setType(dialog.replys.get(finalI).type);
							// Text content gets $name# replaced by the user's nickname; audio_pic
							// content takes the image URL, and bcm gets a fixed notice.
							if (!(dialog.replys.get(finalI).type.equals("audio_pic")) && !(dialog.replys.get(finalI).type.equals("bcm")))
								im.setContent(dialog.replys.get(finalI).content.replace("$name#", realm.where(RegisterInfoRecord.class).findAll().get(0).getNickname()));
							else if (dialog.replys.get(finalI).type.equals("audio_pic"))
								im.setContent(dialog.replys.get(finalI).imageUrl);
							else im.setContent("当前设备不能查看bcm文件，请通过电脑登录后查看");
							im.setTime(System.currentTimeMillis() / 1000);
							im.setOwner(dialog.replys.get(finalI).role.name);
							im.setUserHead(dialog.replys.get(finalI).role.avatar);
							im.setUserType(R.layout.im_teacher);
							im.setHasSend(2);
							im.setUpload(2);
							String name = dialog.replys.get(finalI).role.name;
							// Unknown role names fall back to the same drawable as 阿短.
							int imageResource = R.drawable.im_aduan_teacher;
							if (name.equals("猫老祖"))
								imageResource = R.drawable.im_maolaozu_teacher;
							else if (name.equals("小可"))
								imageResource = R.drawable.im_xiaoke_teacher;
							else if (name.equals("阿短"))
								imageResource = R.drawable.im_aduan_teacher;
							else if (name.equals("绿豆"))
								imageResource = R.drawable.im_lvdou_teacher;
							else if (name.equals("路人"))
								imageResource = R.drawable.im_else_teacher;
							im.setUserTalking(imageResource);
							im.setAudioUrl(dialog.replys.get(finalI).audioUrl);
							im.setImageUrl(dialog.replys.get(finalI).imageUrl);
							realm.commitTransaction();
						} else {    //背景图
							// A zero delay queues the code 3 message behind anything already due,
							// rather than sending it inside this step.
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									android.os.Message msg = new android.os.Message();
									msg.obj = dialog.replys.get(finalI).content;
									msg.what = 3;
									handler.sendMessage(msg);
								}
							}, 0);
						}
					}
				}, (((long) (Float.parseFloat(dialog.replys.get(finalI).delay) * 1000))) * countFactor + extime);
				extime += (((int) (1000 * Float.parseFloat(dialog.replys.get(finalI).delay)))) * countFactor;
			}
		}

		// Buttons appear after the last reply, since their delay adds button_delay to the full
		// extime.
		if (dialog.buttons != null) {
			final int size = dialog.buttons.size();
			if (size != 0) {
				// The delete is posted without delay, so old buttons are cleared before the
				// delayed creation below runs.
				handler.post(new Runnable() {
					@Override
					public void run() {
						RealmResults<IMButtonRecord> imButtonRecord = realm.where(IMButtonRecord.class).findAll();
						realm.beginTransaction();
						imButtonRecord.deleteAllFromRealm();
						realm.commitTransaction();
					}
				});
				// Only the first button's type decides between storing buttons and the sendWork
				// messages.
				if (!dialog.buttons.get(0).type.equals("sendWork"))
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							for (int i = 0; i < size; ++i) {
								final int finalI = i;
								realm.beginTransaction();

								IMButtonRecord im = realm.createObject(IMButtonRecord.class);
								im.setClick(false);
								im.setSuccess(false);
								// Backslashes in the button's string form are doubled before
								// storage.
								im.setButton(dialog.buttons.get(finalI).toString().replace("\\", "\\\\"));
								Log.e("button", dialog.buttons.get(finalI).toString());
								im.setLessonId(dialog.lessonId);
								im.setStart_type_id(dialog.start_type_id);
								im.setStep(dialog.next_step);
								im.setInputs(false);
								realm.commitTransaction();
								// A single button broadcast is sent once the last button is
								// stored.
								if (finalI == size - 1)
									handler.sendEmptyMessage(2);
							}
						}
					}, ((long) (1000 * Float.parseFloat(dialog.button_delay) * countFactor)) + extime);
				else {
					// For sendWork, two teacher messages (a text and an image) are stored instead
					// of buttons, and no button broadcast is sent.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							realm.beginTransaction();

							IMMessageRecord txt = realm.createObject(IMMessageRecord.class);
							txt.setType("text");
							txt.setContent("快去电脑上，点击按钮，把你的作品发给猫老祖看看吧！");
							txt.setTime(System.currentTimeMillis() / 1000);
							txt.setOwner("猫老祖");
							txt.setUserHead(serverUrl("https://cdn.example/reply-script/role/%E7%8C%AB%E8%80%81%E7%A5%96.png"));
							txt.setUserType(R.layout.im_teacher);
							txt.setHasSend(2);
							txt.setUpload(2);
							int imageResource = R.drawable.im_maolaozu_teacher;
							txt.setUserTalking(imageResource);
							txt.setAudioUrl("");
							txt.setImageUrl("");
							realm.commitTransaction();

							realm.beginTransaction();

							IMMessageRecord im = realm.createObject(IMMessageRecord.class);
							im.setType("image");
							im.setContent(serverUrl("https://static.example/static/doisfghsi.png"));
							im.setTime(System.currentTimeMillis() / 1000);
							im.setOwner("猫老祖");
							im.setUserHead(serverUrl("https://cdn.example/reply-script/role/%E7%8C%AB%E8%80%81%E7%A5%96.png"));  //头像地址
							im.setUserType(R.layout.im_teacher);
							im.setHasSend(2);
							im.setUpload(2);
							int imageResource2 = R.drawable.im_maolaozu_teacher;
							im.setUserTalking(imageResource2);
							im.setAudioUrl("");
							im.setImageUrl("");
							realm.commitTransaction();
						}
					}, ((long) (1000 * Float.parseFloat(dialog.button_delay) * countFactor)) + extime);
				}
			}
		}
		// One input prompt is stored as a button record with a null button and inputs set to true,
		// then announced with message 4.
		if (dialog.inputs != null && dialog.inputs.size() != 0) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					realm.beginTransaction();

					IMButtonRecord im = realm.createObject(IMButtonRecord.class);
					im.setClick(false);
					im.setSuccess(false);
					im.setButton(null);
					im.setLessonId(dialog.lessonId);
					im.setStart_type_id(dialog.start_type_id);
					im.setStep(dialog.next_step);
					im.setInputs(true);
					realm.commitTransaction();

					handler.sendEmptyMessage(4);
				}
			}, ((long) (1000 * Float.parseFloat(dialog.button_delay) * countFactor)) + extime);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The listener is cleared first so no new messages are queued, then pending steps are
		// removed, so no queued step can touch realm after it is closed.
		RongIMClient.setOnReceiveMessageListener(null);
		handler.removeCallbacksAndMessages(null);
		realm.close();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(countReceiver);
	}

	/**
	 * A fixed URL of the code, moved to the server of the melberix.server setting when it is set.
	 */
	public static String serverUrl(String url) {
		// Reads the melberix.server system property. When it is set, the scheme and host up to the
		// first slash are replaced by its value, with a slash appended if missing, so the path is
		// kept. A URL without a slash after the host is returned unchanged.
		String server = System.getProperty("melberix.server");
		if (server == null || url == null) {
			return url;
		}
		return url.replaceFirst("^https?://[^/]+/", server.endsWith("/") ? server : server + "/");
	}

	/**
	 * Registered in onCreate for the local action com.melberix.dan.MyServiceReceiver. isCount
	 * becomes the delay multiplier for dialogs handled afterwards; for example, 2 doubles every
	 * delay.
	 */
	class CountReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			// Missing extras or a missing isCount set the factor to 0, which
			// removes every scaled delay.
			countFactor = bundle == null ? 0 : bundle.getInt("isCount", 0);
		}

	}
}
