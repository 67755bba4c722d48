/*
 * Runs the configuration download step of a process chain. It asks the server whether the stored
 * configuration version is out of date, downloads the configuration XML when it is, and reports
 * the outcome through the ProcessManager callback. The XML is read with a pull parser whose start
 * and end tags update shared "current" fields (area, door group, lock group, device), so that each
 * lock and group is linked to the element that encloses it. At the end of the document the
 * collected lists replace the local database tables, and display and SIP settings are written to
 * shared preferences. Dispatch codes signal what changed. The server is then told whether the
 * update succeeded ("1") or failed ("0"); onProcessSuccess is reached only after a successful
 * report or when the version is already current.
 */
package com.ralmenix.vdoortr.core.process;

import android.os.Bundle;
import android.text.TextUtils;

import com.ralmenix.vdoortr.VdoorTRKit;
import com.ralmenix.vdoortr.core.controller.HeartbeatController;
import com.ralmenix.vdoortr.core.controller.UserController;
import com.ralmenix.vdoortr.core.network.TRHttpClient;
import com.ralmenix.vdoortr.interfaces.IConnectRequestCallback;
import com.ralmenix.vdoortr.managers.ProcessManager;
import com.ralmenix.vdoortr.managers.VdoorDataManager;
import com.ralmenix.vdoortr.models.AreaModel;
import com.ralmenix.vdoortr.models.DoorGroupModel;
import com.ralmenix.vdoortr.models.ExtNumberModel;
import com.ralmenix.vdoortr.models.LockGroupModel;
import com.ralmenix.vdoortr.models.LockModel;
import com.ralmenix.vdoortr.models.PmnDeviceModel;
import com.ralmenix.vdoortr.models.SipConfiguration;
import com.ralmenix.vdoortr.models.TerminalModel;
import com.ralmenix.vdoortr.models.request.ConfigInformRequest;
import com.ralmenix.vdoortr.models.request.ConfigUpdateNotifyRequest;
import com.ralmenix.vdoortr.models.request.MobileDownloadConfigRequest;
import com.ralmenix.vdoortr.models.response.ConfigInformRequestRsp;
import com.ralmenix.vdoortr.models.response.ConfigUpdateNotifyRequestRsp;
import com.ralmenix.vdoortr.utils.ProcessSequence;
import com.ralmenix.vdoortr.utils.SharedPreferenceUtil;
import com.ralmenix.vdoortr.utils.TRLog;
import com.ralmenix.vdoortr.utils.XmlTools;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 
 * Description：配置信息下载流程<br>
 */
public class DownloadConfigProcess implements IProcess {
	
	private static final String TAG = DownloadConfigProcess.class.getSimpleName();
	/**
	 * Set by actionProcess and cleared by stopProcess; every post helper checks it for null, so
	 * nothing is reported after a stop.
	 */
	private ProcessManager.IProcessCallback iProcessCallback;
	/* 停止标志位 */
	private volatile boolean isStopProcess;
	/** 请求实例  **/
	private TRHttpClient client;
	/** 流程名称 **/
	private ProcessSequence mProcessSequence = ProcessSequence.CONFIGRATION;
	/** 心跳策略  **/
	private HeartbeatController heartbeatController = new HeartbeatController();
	/* 存储小区过程数据 */	
	private List<AreaModel> tmpAreaData = new ArrayList<>();
	/* 存储门组信息过程数据 */
	private List<DoorGroupModel> tmpDoorGroupData = new ArrayList<>();
	/* 存储门锁分组信息过程数据 */
	private List<LockGroupModel> tmpLockGroupData = new ArrayList<>();
	/* 存储门锁列表信息过程数据 */
	private List<LockModel> tmpLockData = new ArrayList<>();
	/* 存储设备列表信息过程数据 */
	private List<TerminalModel> tmpDeviceData = new ArrayList<>();
	/* 存储函数外线信息过程数据 */
	private List<ExtNumberModel> tmpExtNumData = new ArrayList<>();
	/* 存储中心管理机信息过程数据 */
	private List<PmnDeviceModel> tmpPmnData = new ArrayList<>();
	/* TERMINAL 标记是否是设备自带门锁 */
	public static final String DEVICE = "DEVICE";
	/* 当前转台标记 */
	private boolean isDevice = false;	
	/* 实例Id */
	public static final String ID = "Id";	
	/* 名称Name */
	public static final String NAME = "Name";
	/* 类型Type */
	public static final String TYPE = "Type";
	/* DoorGroup 组id */
	public static final String DOORGROUP = "DoorGroup";
	/* Lock */
	public static final String LOCK = "Lock";
	/* LockGroup */
	public static final String LOCKGROUP = "LockGroup";
	
	/* 命名规则：CONFIGURATION:root, ENTRY:设备，DOORGROUP：门关组信息 doorlist*/
	
	/* 定义设备Code */
	private String currentDeviceCode = "";
	
	/* CallNumber */
	public static final String CALLNUMBER = "CallNumber";
	
	/* 定义TMP门组ID */
	private String curDoorGroupId = "";
	/* 定义TMP门锁组ID */
	private String curLockGroupId = "";
	/**
	 * Area serial used for locks. It is set by a DoorGroup or DEVICE start tag, whichever came
	 * last, and copied into locks that take no serial of their own.
	 */
	private String curaAreaSerial = "";
	
	/* Cornet 分机短号 */
	public static final String CORNET = "Cornet";
	/* Code 编码 */
	public static final String CODE = "Code";
	/* DeviceCode 设备编码 */
	public static final String DEVICECODE = "DeviceCode";
	/* ImsAccount 登录账号 */
	public static final String IMSACCOUNT = "ImsAccount";
	/* AreaSerial 小区序列号 */
	public static final String AREASERIAL = "AreaSerial";
	/* AreaName 小区名称 */
	public static final String AREANAME = "AreaName";
	/* LocationName 安装位置 */
	public static final String LOCATIONNAME = "LocationName";
	/* SmallName 终端手机APP内显示的名称 */
	public static final String SMALLNAME = "SmallName";
	/* FaceActivateStatus 人脸识别激活状态 (0:未激活，1：已激活) */
	public static final String FACEACTIVATESTATUS = "FaceActivateStatus";
	/* Number 号码 */
	public static final String NUMABER = "Number";
	/* IsExit */
	public static final String ISEXIT = "IsExit";
	/* ENTRY 定义的实体关键字 */
	public static final String ENTRY = "ENTRY";
	/* CONFIGURATION 配置关键字 */
	public static final String CONFIGURATION = "CONFIGURATION";
	/* VERSION 版本号 */
	public static final String VERSION = "VERSION";
	/* SIP_ACCOUNT  SIP服务器登录账号*/
	public static final String SIP_ACCOUNT = "SIP_ACCOUNT";
	/* SIP_PASSWORD SIP服务器登录密码 */
	public static final String SIP_PASSWORD = "SIP_PASSWORD";
	/* SIP_DOMAIN SIP域 */
	public static final String SIP_DOMAIN = "SIP_DOMAIN";
	/* SIP_PROXY 主SIP服务器 */
	public static final String SIP_PROXY = "SIP_PROXY";
	/* VIDEO_SIZE   视频显示大小 */
	public static final String VIDEO_SIZE = "VIDEO_SIZE";
	/* 主SIP服务器端口号  */
	public static final String SIP_PROXY_PORT = "SIP_PROXY_PORT";
	public static final String SIP_BACKUP_PORT = "SIP_BACKUP_PORT";
	/* TERMINAL_NAME 终端名称 */
	public static final String TERMINAL_NAME = "TERMINAL_NAME";
	/**
	 * Values of the Type attribute on an ENTRY. parseForStart maps them to an Order ordinal,
	 * stores "6" as a management machine and skips devices of type "1".
	 */
	public static final String VILLA_MACHINE = "3";
	public static final String WALL_AREA_MACHINE = "4";
	public static final String WALL_REGION_MACHINE = "5";
	public static final String PM_MACHINE = "6";
	public static final String APARTMENT_MACHINE = "7";
	public static final String WALL_BUILDING_MACHINE = "9";
	public static final String UNIT_MACHINE = "2";
	public static final String HOMEIN_MACHINE = "1";
	
	    /* DEDICATED_NUMBER 专有号码 */
	public static final String DEDICATED_NUMBER = "DEDICATED_NUMBER";
	
	    /* CIF_RATE : 显示质量 */
	public static final String CIF_RATE = "CIF_RATE";
	
	public static final String NO_GROUP_LIST = "NO_GROUP_LIST";
	
	/* Show : 显示默认名称
	 * Type: 组类型 1：单人 2：多人 */
	public static final String SHOW = "Show", TYPE_SINGLE = "1", TYPE_GROUP = "2";	
	/* 标记数据是否正在解析 */
	private boolean parseing = true;
	
	/**
	 * Values collected from plain text elements such as VERSION and SIP_ACCOUNT during parsing.
	 * clearTmpData resets them at the start of each document, and addData compares and stores
	 * them.
	 */
	private String curVersion;
	private String sipAccount;
	private String sipPassword;
	private String sipDomain;
	private String sipProxy;
	/**
	 * Port defaults used when the XML has no SIP_PROXY_PORT or SIP_BACKUP_PORT element;
	 * clearTmpData restores the same values.
	 */
	private String proxyPort = "6000";
	private String backupPort = "6001";
	private String videoSize = DEF_VIDEOSIZE;
	private String cifRate = DEF_CICRATE;
	private String terminalName;
	private String dediatedNumber;
	
	/**
	 * Fallbacks for video size and display quality, used when the parsed value is empty at save
	 * time.
	 */
	private static final String DEF_VIDEOSIZE = "2";
	private static final String DEF_CICRATE = "192";
	/**
	 * Area of the previous ENTRY; a new AreaModel is added only when the serial changes between
	 * consecutive entries.
	 */
	private AreaModel curAreaModel;
	/**配置是否下载成功**/
	private boolean downloadConfigStae = false;
	/**	添加该设备是否配置门锁，0没 1 有 2 既有组有锁  **/
	private int lockGroups = 0;
	/**	门组Id与门组实例的映射  **/
	private Map<String,DoorGroupModel> doorGroupModelMap = new HashMap<>();

	public DownloadConfigProcess() {
	}
	
	/**
	 * Clears the stop flag before issuing the first request, so a stopped process can be started
	 * again. synchronized keeps two concurrent starts from interleaving the flag and callback
	 * assignments.
	 */
	@Override
	public synchronized void actionProcess(ProcessManager.IProcessCallback iProcessCallback) {
		isStopProcess = false;
		this.iProcessCallback = iProcessCallback;
		getConfigInformRequest();
	}
	
	@Override
	public void stopProcess() {
		// The flag is set first so a reply already in flight sees it and returns; disconnect is
		// attempted only once a client exists.
		isStopProcess = true;
		if(client != null){
			client.disConnect();
		}
		iProcessCallback = null;
	}
	
	/**
	 * Description：获取配置更新请求<br>
	 */
	private void getConfigInformRequest(){
		/*** 每次开始流程中获取配置参数之前都需要重置下载状态为初始化状态   **/
		downloadFailedOrInit();
		/** 当前配置的版本号   **/
		String configVersion = SharedPreferenceUtil.getString("key_config_version", "0");
		/** 当前映射账号  **/
		String imAccount = SharedPreferenceUtil.getString("key_account", "");
		// A stored empty string is treated like a missing value, so the server is asked with
		// version "0".
		if(TextUtils.isEmpty(configVersion)){
			configVersion = "0";
		}
		TRLog.d(TAG, "开始进行获取配置更新请求  " + " 当前配置版本号为: " + configVersion);
		
		// Each request builds a fresh client and stores it in client, so stopProcess disconnects
		// whichever request is current.
		client = new TRHttpClient();
		// Copied into a final local because the anonymous callback reads it when rebuilding the
		// request after a failure.
		final String key = configVersion;
		client.connect(new ConfigInformRequest(key, imAccount, imAccount), new IConnectRequestCallback() {
			@Override
			public void onSuccess(String result) {
				// Replies that arrive after stopProcess are dropped without any callback.
				if (isStopProcess){return;}
				ConfigInformRequestRsp configInformRequestRsp = XmlTools.xmlToModel(result, ConfigInformRequestRsp.class);
				if (configInformRequestRsp != null) {
					String faultCode = configInformRequestRsp.getFaultCode();
					// Fault code "0" continues the flow; any other code fails the step with the
					// server's text. Upgrade status 1 leads to the download, and any other value
					// treats the local configuration as current.
					if (faultCode.equals("0")) {
						/** 需要下载新的配置  */
						if (configInformRequestRsp.getUpgradeStatus() == 1) {
							TRLog.d(TAG, "当前配置的版本号需要进行升级...");
							/** 继续下载配置信息  **/
							downloadConfigRequest();
						} else {
							TRLog.d(TAG, "当前配置的版本号已经是最新的");
							// Dispatch code 3 (CODE_CONFIGRATION_IS_LAST) tells the listener no
							// download is needed. The step then succeeds without touching the
							// database.
							postDispatch(3, null);
							postSuccess();
						}
					} else {
						postFailed(null, configInformRequestRsp.getFaultCode(), configInformRequestRsp.getFaultText());
					}
				} else {
					// A reply that XmlTools cannot map to the response model is reported as 8800.
					postFailed(null, "8800", "xml解析错误");
				}
			}
			
			@Override
			public void onFailed(String msg, Exception e) {
				// When the heartbeat controller's worker returns true, the failure is not posted
				// here; only a false return reports 8804 with the network message. The same
				// request is serialised and wrapped in a message element for the worker.
				if(heartbeatController.worker(VdoorTRKit.getServerURL(), 
						"<message>" + XmlTools.modelToXml(new ConfigInformRequest(key, imAccount, imAccount)) + "</message>", this)){
					return;
				}
				postFailed(e, "8804", msg);
			}
		});
	}
	
	/**
	 * Description：配置下载请求<br>
	 */
	private void downloadConfigRequest() {
		String imAccount = SharedPreferenceUtil.getString("key_account", "");
		TRLog.d(TAG, "开始进行配置信息下载...");
		client = new TRHttpClient();
		// The download reply goes straight to analyzingConfigData; every later outcome, including
		// the status report, starts from there.
		client.connect(new MobileDownloadConfigRequest(imAccount), new IConnectRequestCallback() {
			@Override
			public void onSuccess(String result) {
				if (isStopProcess){return;}
				analyzingConfigData(result);
			}

			@Override
			public void onFailed(String msg, Exception e) {
				// Same failure handling as the version check, rebuilding the download request for
				// the heartbeat worker.
				if(heartbeatController.worker(VdoorTRKit.getServerURL(), 
						"<message>" + XmlTools.modelToXml(new MobileDownloadConfigRequest(imAccount)) + "</message>", this)){
					return;
				}
				postFailed(e, "8804", msg);
			}
		});
	}
	
	/**
	 * Description：配置更新通知请求<br>
	 */
	private void informConfigUpdateNotifyRequest(String upStatus,final String curVersion){
		TRLog.d(TAG, "开始 上报配置下载状态" + "   当前配置版本号为: " + curVersion);
		client = new TRHttpClient();
		// upStatus is "1" after all tables were written and "0" after a failure. curVersion is
		// then either the new version or the previously stored one.
		client.connect(new ConfigUpdateNotifyRequest(upStatus, curVersion), new IConnectRequestCallback() {
			@Override
			public void onSuccess(String result) {
				if (isStopProcess){return;}
				// A "0" report follows a failure that was already posted, so its reply posts nothing.
				if (!"1".equals(upStatus)){return;}
				ConfigUpdateNotifyRequestRsp updateNotifyRequestRsp = XmlTools.xmlToModel(result, ConfigUpdateNotifyRequestRsp.class);
				if (updateNotifyRequestRsp != null) {
					String faultCode = updateNotifyRequestRsp.getFaultCode();
					// Only a successful "1" report finishes the step with onProcessSuccess. A
					// server fault here fails the step even though the data is already saved.
					if (faultCode.equals("0")) {
						postSuccess();
					} else {
						postFailed(null, updateNotifyRequestRsp.getFaultCode(), updateNotifyRequestRsp.getFaultText());
					}
				} else {
					postFailed(null, "8800", "xml解析错误");
				}
			}

			@Override
			public void onFailed(String msg, Exception e) {
				// Same heartbeat handling as the other requests, rebuilding the status report.
				if(heartbeatController.worker(VdoorTRKit.getServerURL(), 
						"<message>" + XmlTools.modelToXml(new ConfigUpdateNotifyRequest(upStatus, curVersion)) + "</message>", this)){
					return;
				}
				postFailed(e, "8804", msg);
			}
		});
	}
	
	/**
	 * Description：解析配置数据<p>
	 */
	private void analyzingConfigData(String data){
		// A null or empty body fails with 8800 before any parsing, so the stored data stays
		// untouched.
		if(TextUtils.isEmpty(data)){
			TRLog.e(TAG, "下载的配置信息有误..");
			postFailed(null, "8800", "下载的配置信息有误");
			return;
		}
		
		try {
			/* 获取xmlPullParserFactory实例 */
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			
			/* 获得xmlPullParser */
			XmlPullParser parser = factory.newPullParser();
			
			// Reset before each parse. The loop ends when END_DOCUMENT sets the flag false or when
			// an exception leaves it.
			parseing = true;
			
		    /*  将XML文件的输入流作为xmlPullPaser的输入   */
			StringReader sr = new StringReader(data);
			parser.setInput(sr);
			
			/*  获取事件类型  */
			int eventType = parser.getEventType();
			
			// START_DOCUMENT empties the temporary lists and START_TAG fills them. END_TAG closes
			// DEVICE and DoorGroup scopes, and END_DOCUMENT writes everything through addData.
			while (parseing) {
				
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					clearTmpData();
					break;
				case XmlPullParser.START_TAG:
					parseForStart(parser);
					break;
				case XmlPullParser.END_TAG:
					String name = parser.getName();
					// Leaving a DEVICE element stops later locks from being tied to that device's
					// code and serial.
					if (name.equals(DEVICE)) {
						isDevice = false;
					} 
					
					// Sets a door group's type from the lock groups seen inside it. With no lock
					// groups, or one group of Type "1", the count is below 2 and the type becomes
					// "1". Two Type "1" groups, or one group of any other type, reach 2 and keep
					// the type set at creation.
					if(name.equals(DOORGROUP)){
						/** 获取当前doorgroup实例   **/
						DoorGroupModel doorGroupModel = doorGroupModelMap.get(curDoorGroupId);
						/** lockGroups 小于2 表示没有多人组 **/
						if(lockGroups < 2 && doorGroupModel != null){
							/** 普通单门guan.    **/
							doorGroupModel.setType("1");
							TRLog.e("更新doorgourp类型成功!!! curDoorGroup " + doorGroupModel.getName());
						}
						// Reset so the next DoorGroup starts counting from zero.
						lockGroups = 0;
					}
					
					break;
				case XmlPullParser.END_DOCUMENT:
					addData();
					parseing = false;
					break;

				}
				// Elements read by nextText in parseBaseMessage have already been moved to their
				// END_TAG, so this call steps past them and the END_TAG branch never sees those
				// elements.
				eventType = parser.next();
			}
			
		} catch (Exception e) {
			// Restores the flag so the next run starts with it set. Any exception from parsing, or
			// one thrown out of addData, is reported as 8800.
			parseing = true;
			e.printStackTrace();
			postFailed(e, "8800", "xml解析错误");
		}
		
	}
	
	/**
	 * Reads a top-level setting element's text into its field when the tag name matches. nextText
	 * moves the parser to the element's END_TAG, so callers must read the name first. If a matched
	 * element has child tags, nextText throws; the exception is only logged and the field keeps
	 * its value.
	 */
	private void parseBaseMessage(XmlPullParser parser){
		try {
			String name = parser.getName();
			if (name.equals(VERSION)) {
				curVersion = parser.nextText();
			}
			if (name.equals(SIP_ACCOUNT)) {
				sipAccount = parser.nextText();
			}
			if (name.equals(SIP_PASSWORD)) {
				sipPassword = parser.nextText();
			}
			if (name.equals(SIP_DOMAIN)) {
				sipDomain = parser.nextText();
			}
			if (name.equals(SIP_PROXY)) {
				sipProxy = parser.nextText();
			}
			if (name.equals(SIP_PROXY_PORT)) {
				proxyPort = parser.nextText();
			}
			if (name.equals(SIP_BACKUP_PORT)) {
				backupPort = parser.nextText();
			}
			if (name.equals(VIDEO_SIZE)) {
				videoSize = parser.nextText();
			}
			if (name.equals(CIF_RATE)) {
				cifRate = parser.nextText();
			}
			// These literals match the TERMINAL_NAME and DEDICATED_NUMBER constants.
			if (name.equals("TERMINAL_NAME")) {
				terminalName = parser.nextText();
			}
			if (name.equals("DEDICATED_NUMBER")) {
				dediatedNumber = parser.nextText();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void parseForStart(XmlPullParser parser){
		// Captured before parseBaseMessage because that call can move the parser past this tag.
		String name = parser.getName();
		parseBaseMessage(parser);
		// An ENTRY is one device record. Its area is recorded first, so even a Type "1" entry that
		// is skipped afterwards can add an area.
		if (name.equals(ENTRY)) {
			String cornet =  parser.getAttributeValue(null, CORNET);
			String code =  parser.getAttributeValue(null, CODE);
			String imsAccount =  parser.getAttributeValue(null, IMSACCOUNT);
			String areaSerial =  parser.getAttributeValue(null, AREASERIAL);
			String areaName =  parser.getAttributeValue(null, AREANAME);
			// The Name attribute is kept as the device identifier.
			String id =  parser.getAttributeValue(null, NAME);
			String type =  parser.getAttributeValue(null, TYPE);
			String locationName =  parser.getAttributeValue(null, LOCATIONNAME);
			String smallName =  parser.getAttributeValue(null, SMALLNAME);
			String doorGroup =  parser.getAttributeValue(null, DOORGROUP);
			String faceActivateStatus =  parser.getAttributeValue(null, FACEACTIVATESTATUS);
			
			// Consecutive entries with the same serial share one AreaModel. If a serial reappears
			// after a different one, a second AreaModel with that serial is added.
			if(curAreaModel == null){
				curAreaModel = new AreaModel(areaSerial, areaName);
				tmpAreaData.add(curAreaModel);
			}else{
				if(!curAreaModel.getAreaSerial().equals(areaSerial)){
					curAreaModel = new AreaModel(areaSerial, areaName);
					tmpAreaData.add(curAreaModel);
				}
			}
			
			if (HOMEIN_MACHINE.equals(type)) {
				return;
			}
			// Order.NULL marks a type with no device mapping, and such entries (for example Type
			// "8") are dropped. By contrast, Type "9" maps to BUILDING, ordinal 4, and is stored.
			int ordinal = Order.NULL.ordinal();
			if (PM_MACHINE.equals(type)) {
				PmnDeviceModel pmn = new PmnDeviceModel(id, code, areaSerial, areaName,"");
				tmpPmnData.add(pmn);
			} else {
				if (UNIT_MACHINE.equals(type)) {
					ordinal = Order.UNIT.ordinal();
				} else if (VILLA_MACHINE.equals(type)) {
					ordinal = Order.VILLA.ordinal();
				} else if (WALL_AREA_MACHINE.equals(type)) {
					ordinal = Order.AREA.ordinal();
				} else if (WALL_REGION_MACHINE.equals(type)) {
					ordinal = Order.REGION.ordinal();
				} else if (WALL_BUILDING_MACHINE.equals(type)) {
					ordinal = Order.BUILDING.ordinal();
				} else if(APARTMENT_MACHINE.equals(type)){
					ordinal = Order.APARTMENT.ordinal();
				}
				if(ordinal != Order.NULL.ordinal()){
					TerminalModel terminalModel = new TerminalModel(id, code, areaSerial, areaName, imsAccount, cornet, 
							type, locationName, smallName, doorGroup, ordinal, faceActivateStatus);
					tmpDeviceData.add(terminalModel);
				}
			}
			
		}else if(name.equals(DOORGROUP)){
			String groupId = parser.getAttributeValue(null, ID);
			String groupName = parser.getAttributeValue(null, NAME);
			String areaSerial = parser.getAttributeValue(null, AREASERIAL);
			curaAreaSerial = areaSerial;
			TRLog.e("DOORGROUP  -》》》》" + groupName);
			/** 默认type为1 **/
			DoorGroupModel doorGroupModel = new DoorGroupModel(groupId, groupName, areaSerial, "", "1", "", "2", groupId, "");
			doorGroupModelMap.put(groupId, doorGroupModel);
			
			curDoorGroupId = groupId;
			tmpDoorGroupData.add(doorGroupModel);
		}else if(name.equals(LOCKGROUP)){
			String lockGroupName = parser.getAttributeValue(null, NAME);
			String lockGroupType = parser.getAttributeValue(null, TYPE);
			String lockGroupShow = parser.getAttributeValue(null, SHOW);
			// Adds to lockGroups: Type "1" adds 1, and any other value, including a missing Type,
			// adds 2.
			if("1".equals(lockGroupType)){
				lockGroups ++;
			}else{
				/** 上一级设备被定义为**多人组 **/
				lockGroups += 2;
			}
			// The lock group id is generated locally with getUUID, since no id attribute is read
			// for a LockGroup; locks parsed after it are linked through it.
			curLockGroupId = getUUID();
			LockGroupModel lockGroup = new LockGroupModel(lockGroupName, lockGroupShow, lockGroupType, curDoorGroupId, curLockGroupId);
			tmpLockGroupData.add(lockGroup);
		}else if(name.equals(LOCK)){
			String lockName = parser.getAttributeValue(null, NAME);
			String num = parser.getAttributeValue(null, NUMABER);
			String show = parser.getAttributeValue(null, SHOW);
			String isexit =  parser.getAttributeValue(null, ISEXIT);
			String id = parser.getAttributeValue(null, ID);
			
			// Locks take the most recent LockGroup id and, by default, the current door group.
			String lockGroupId = curLockGroupId;
			String doorGroupId = curDoorGroupId;
			String deviceCode = "";
			String areaSerial = "";
			// A lock with an Id attribute is not linked to a door group; its code and serial come
			// from its own attributes, or from the enclosing DEVICE when inside one. A lock
			// without an Id uses its DeviceCode attribute and the serial from the last DoorGroup
			// or DEVICE.
			if(!TextUtils.isEmpty(id)){
				doorGroupId = "";
				deviceCode = parser.getAttributeValue(null, CODE);
				areaSerial = parser.getAttributeValue(null, AREASERIAL);
				if(isDevice){
					deviceCode = currentDeviceCode;
					areaSerial = curaAreaSerial;
				}else{
					doorGroupId = "";
				}
			}else{
				deviceCode = parser.getAttributeValue(null, DEVICECODE);
				areaSerial = curaAreaSerial;
			}
			
			// Inside a DEVICE, each lock also becomes its own door group, keyed by the lock Id in
			// the map.
			if(isDevice){
				/** 添加门锁的同时添加一个门组   **/
				DoorGroupModel doorGroupModel = new DoorGroupModel(id, lockName, curaAreaSerial, num, show, isexit, "1", id, currentDeviceCode);
				doorGroupModelMap.put(id, doorGroupModel);
				tmpDoorGroupData.add(doorGroupModel);
			}
			
			LockModel lock = new LockModel(id, lockName, num, isexit, deviceCode, show, areaSerial, lockGroupId, doorGroupId);
			tmpLockData.add(lock);					
			
		}else if(name.equals(CALLNUMBER)){
			String externName =  parser.getAttributeValue(null, NAME);
			String externNumber = parser.getAttributeValue(null, NUMABER);
			ExtNumberModel extNumber = new ExtNumberModel(externNumber, externName);
			tmpExtNumData.add(extNumber);
		}else if(name.equals(DEVICE)){
			isDevice = true;
			currentDeviceCode = parser.getAttributeValue(null, CODE);
			curaAreaSerial = parser.getAttributeValue(null, AREASERIAL);
		}
	}
	
	@Override
	public String getProcessName() {
		// The same sequence value tags every success, failure and dispatch callback from this
		// step.
		return mProcessSequence.toString();
	}
	
	/**
	 * Description：解析流程成功返回<br>
	 */
	private void postSuccess() {
		// Skipped once stopProcess has cleared the callback; the same check guards the failure and
		// dispatch helpers.
		if (iProcessCallback != null) {
			iProcessCallback.onProcessSuccess(mProcessSequence);
		}
	}
	
	/**
	 * Description：失败返回<br>
	 */
	private void postFailed(Exception e, String faultCode, String faultText) {
		if (iProcessCallback != null) {
			iProcessCallback.onProcessFailed(mProcessSequence, e, faultCode, faultText);
		}
	}
	
	
	/**
	 * Description：调度<br>
	 */
	private void postDispatch(int dispatchCode,Bundle data) {
		if (iProcessCallback != null) {
			iProcessCallback.dispatchProcess(mProcessSequence, dispatchCode, data);
		}
	}
	
	/***
	 * Description：清空过程临时数据<br>
	 */
	private void clearTmpData(){
		// Runs on START_DOCUMENT so each download starts from empty lists and default settings.
		// curVersion falls back to the stored version, so a document without VERSION keeps that
		// version.
		TRLog.i(TAG, "解析开始，清空临时缓存...");
		currentDeviceCode = "";
		curDoorGroupId = "";
		curLockGroupId = "";
		curaAreaSerial = "";
		curAreaModel = null;
		curVersion = SharedPreferenceUtil.getString("key_config_version", "0");
		sipAccount = "";
		sipPassword = "";
		sipDomain = "";
		sipProxy = "";
		proxyPort = "6000";
		backupPort = "6001";
		videoSize = DEF_VIDEOSIZE;
		cifRate = "320";
		terminalName = "";
		dediatedNumber = "";
		if(TextUtils.isEmpty(curVersion)){
			curVersion = "0";
		}
		doorGroupModelMap.clear();
		tmpAreaData.clear();
		tmpDeviceData.clear();
		tmpDoorGroupData.clear();
		tmpLockData.clear();
		tmpLockGroupData.clear();
		tmpPmnData.clear();
	}
	
	/**
	 * Codes sent through postDispatch: 1 when stored SIP details change, 2 when SIP details are
	 * stored for the first time, 3 when the version is already current, and 4 when display
	 * settings change.
	 */
	public static final int CODE_SIP_MESSAGE_CHANGE = 0x01;
	public static final int CODE_SIP_LOGINING = 0x02;
	public static final int CODE_CONFIGRATION_IS_LAST = 0x03;
	public static final int CODE_SIP_DATA_CHANGE = 0x04;
	/**
	 * 
	 * Description： 保存sip账号，更新本地数据库<br>
	 */
	private void addData(){
		/* 将数据插入本地  */
		TRLog.i(TAG, "解析完成，开始校验sip登录信息...");
		// Holds the values stored before this download; it decides which dispatch codes are sent.
		SipConfiguration cfg = VdoorDataManager.getManager().getSipConfiguration();
		/*** 显示质量 -- 专有号码 -- 终端名称 -- 显示尺寸 -- 改变时通知界面刷新  **/
		if(!TextUtils.isEmpty(cfg.getCifRate())&&
				(!cfg.getCifRate().equals(cifRate)||
				!cfg.getDedicatedNum().equals(dediatedNumber)||
				!cfg.getTerminalName().equals(terminalName)||
				!cfg.getVideoSize().equals(videoSize))){
			// Dispatch 4 is sent only when a display quality was stored before and one of the four
			// display values differs. An empty cifRate or videoSize is saved as its default.
			saveConfigration("key_cif_rate", TextUtils.isEmpty(cifRate) ? DEF_CICRATE : cifRate);
			saveConfigration("key_dedicated_number", dediatedNumber);
			saveConfigration("key_terminal_name", terminalName);
			saveConfigration("key_video_size", TextUtils.isEmpty(videoSize)?DEF_VIDEOSIZE:videoSize);
			postDispatch(CODE_SIP_DATA_CHANGE, null);
		}
		// The four display values are written on every parse, whether or not they changed.
		saveConfigration("key_cif_rate", TextUtils.isEmpty(cifRate) ? DEF_CICRATE : cifRate);
		saveConfigration("key_dedicated_number", dediatedNumber);
		saveConfigration("key_terminal_name", terminalName);
		saveConfigration("key_video_size", TextUtils.isEmpty(videoSize)?DEF_VIDEOSIZE:videoSize);
		/** 配置流程之前没有SIP 或者当前sip与配置文件SIP有变化  **/
		if(TextUtils.isEmpty(UserController.getUser().getSipAccount())
				|| TextUtils.isEmpty(UserController.getUser().getSipPassword())){
			// With no stored account or password, a parsed account and password are stored along
			// with the domain, proxy and ports, and dispatch 2 is sent. If either parsed value is
			// empty, nothing SIP-related is saved.
			if(!TextUtils.isEmpty(sipAccount) && !TextUtils.isEmpty(sipPassword)){
				// 如果本地没有sip帐号，则使用解析到的帐号
				saveConfigration("key_sip_account", sipAccount);
				saveConfigration("key_sip_password", sipPassword);
				saveConfigration("key_sip_domain", sipDomain);
				saveConfigration("key_sip_proxy", sipProxy);
				saveConfigration("key_sip_proxy_port", proxyPort);
				saveConfigration("key_sip_backup_port", backupPort);
				postDispatch(CODE_SIP_LOGINING, null);
			}else{
				TRLog.i(TAG,"解析sip帐号信息为空...");
			}
		}else{
			// With stored credentials, new SIP details are saved and dispatch 1 is sent only when
			// at least one of the six values differs and both parsed credentials are non-empty.
			// For example, if the stored proxy port is "6000" and the parsed one is "6002", the
			// details are saved and dispatch 1 is sent.
			if((!UserController.getUser().getSipAccount().equals(sipAccount) ||
					!UserController.getUser().getSipPassword().equals(sipPassword) ||
					!cfg.getSipDomain().equals(sipDomain) ||
					!cfg.getSipProxy().equals(sipProxy) ||
					!cfg.getSipProxyPort().equals(proxyPort) ||
					!cfg.getSipBackUpPort().equals(backupPort))
				&& (!TextUtils.isEmpty(sipAccount) && !TextUtils.isEmpty(sipPassword))){
				//配置了sip账号信息, sip信息已经发生改变并且必须是有效sip账号
				saveConfigration("key_sip_account", sipAccount);
				saveConfigration("key_sip_password", sipPassword);
				saveConfigration("key_sip_domain", sipDomain);
				saveConfigration("key_sip_proxy", sipProxy);
				saveConfigration("key_sip_proxy_port", proxyPort);
				saveConfigration("key_sip_backup_port", backupPort);
				postDispatch(CODE_SIP_MESSAGE_CHANGE, null);
			}
		}
		TRLog.i(TAG, "开始插数据进数据库...");
		boolean isAreaInsertOk = false ,isDeviceInsertOk = false,
				isDoorGroupInsertOk = false,isLockInsertOk = false,
				isLockGroupInsertOk = false, isPmnInsertOk = false;
		
		try {
			/** 更新小区信息  **/
			if(tmpAreaData.size()>0){
				// Each table is replaced by a delete-all followed by an insert. A table counts as
				// written when the delete result is not negative and the insert count equals the
				// list size. An empty list leaves its table as it is and counts as success.
				int res = VdoorDataManager.getManager().deleteAllDataByArea();
				if(res>=0 && VdoorDataManager.getManager().insertAreaData(tmpAreaData)==tmpAreaData.size()){
					isAreaInsertOk = true;
				}else{
					isAreaInsertOk = false;
				}
			}else{
				isAreaInsertOk = true;
			}
			/** 更新设备列表  **/
			if(tmpDeviceData.size() > 0){
				
				int delRes = VdoorDataManager.getManager().deleteAllDataByDevice();
				if(delRes >=0 && VdoorDataManager.getManager().insertDeviceData(tmpDeviceData)==tmpDeviceData.size()){
					isDeviceInsertOk = true;
				}else{
					isDeviceInsertOk = false;
				}
			}else{
				isDeviceInsertOk = true;
			}
			
			/**更新门组数据 **/
			if(tmpDoorGroupData.size() >= 0){
				int delRes = VdoorDataManager.getManager().deleteAllDataByDoorGroup();
				if(delRes>=0 && VdoorDataManager.getManager().insertDoorGroupData(tmpDoorGroupData)==tmpDoorGroupData.size()){
					isDoorGroupInsertOk = true;
				}else{
					isDoorGroupInsertOk = false;
				}
			}else{
				isDoorGroupInsertOk = false;
			}
			
			/** 更新门锁列表  **/
			if(tmpLockData.size() > 0){
				int delRes = VdoorDataManager.getManager().deleteAllDataByLock();
				if(delRes>=0 && VdoorDataManager.getManager().insertLockData(tmpLockData) == tmpLockData.size()){
					isLockInsertOk = true;
				}else{
					isLockInsertOk = false;
				}
			}else{
				isLockInsertOk = true;
			}
			
			/** 更新门锁分组  **/
			if(tmpLockGroupData.size()>0){
				int delRes = VdoorDataManager.getManager().deleteAllDataByLockGroup();
				if(delRes>=0){ 
					TRLog.i(TAG, "删除门锁分组信息成功，开始插入门锁分组数据...");
					if(VdoorDataManager.getManager().insertLockGroupData(tmpLockGroupData)==tmpLockGroupData.size()){
						isLockGroupInsertOk = true;
					}else{
						isLockGroupInsertOk = false;
					}
				}else{
					isLockGroupInsertOk = false;
				}
			}else{
				isLockGroupInsertOk = true;
			}
			/** 更新中心管理机  **/
			if(tmpPmnData.size()>0){
				int delRes = VdoorDataManager.getManager().deleteAllDataByPmn();
				if(delRes>=0){ 
					TRLog.i(TAG, "删除pmn中心管理机成功，开始插入中心管理机数据...");
					if(VdoorDataManager.getManager().insertPmnData(tmpPmnData)==tmpPmnData.size()){
						isPmnInsertOk = true;
					}else{
						isPmnInsertOk = false;
					}
				}else{
					isPmnInsertOk = false;
				}
				
			}else{
				isPmnInsertOk = true;
			}
			
		} catch (Exception e) {
			// isPmnInsertOk is cleared here, so the combined check below also takes the failure
			// branch.
			postFailed(null, "8800", e.getMessage());
			e.printStackTrace();
			isPmnInsertOk = false;
		}
		
		// All six tables must succeed first. Even then, the version is stored and reported with
		// status "1" only when curVersion is non-empty.
		if(isAreaInsertOk && isDeviceInsertOk && isLockGroupInsertOk && isDoorGroupInsertOk && isLockInsertOk && isPmnInsertOk){
			TRLog.i(TAG, "下载配置成功!");
			downloadSuccess();
			/** 流程完成保存配置文件的版本号 **/
			if(!TextUtils.isEmpty(curVersion)){
				saveConfigration("key_config_version", curVersion);
				informConfigUpdateNotifyRequest("1", curVersion);
			}
		}else{
			/** 记录配置下载失败的信息  **/
			TRLog.i(TAG, "下载配置失败!");
			downloadStateLog(isAreaInsertOk,isDeviceInsertOk,isLockGroupInsertOk,isDoorGroupInsertOk,isLockInsertOk, isPmnInsertOk);
			// On failure the stored version is left unchanged and reported with status "0", so the
			// next version check still sees the old version.
			downloadFailedOrInit();
			postFailed(null, "8801", "下载配置失败!");
			/** 重新获取最新的配置文件版本 **/
			String configVersion = SharedPreferenceUtil.getString("key_config_version", "0");
			String curVers = configVersion;
			informConfigUpdateNotifyRequest("0", curVers);
		}
		
	}
	
	/**
	 * 
	 * Description：保存配置信息<br>
	 */
	private void saveConfigration(String key, String value ){
		SharedPreferenceUtil.putString(key, value);
	}
	
    /**
     * 
     * Description：获取UUID, 取前10位字符<br>
     */
    private String getUUID() {  
        // randomUUID gives 32 hex digits once the dashes are removed, so the first 10 are
        // returned.
        String s = UUID.randomUUID().toString();  
        s = s.replaceAll("-", "");  
        return s.length() >= 9 ? s.substring(0,10) : s;  
    } 
    
    /**
     * 
     * Description：配置更新失败状态＆开始进行配置更新的状态<br>
     */
    private void downloadFailedOrInit(){
    	// Reset at the start of every run and again after a failed table write.
    	downloadConfigStae = false;
    }
    
    /**
     * 
     * Description：配置更新成功状态<br>
     */
    private void downloadSuccess(){
    	// Set only when all six table writes succeeded.
    	downloadConfigStae = true;
    }
    
    /**
     * Description：打印数据库插入的失败信息<br>
     */
    private void downloadStateLog(boolean area, boolean device,
			boolean lockGroup, boolean doorGroup, boolean lock,boolean pmn) {
		// Logs one error line for each table whose write failed.
		if (!area) {
			TRLog.e(TAG, "小区信息插入结果失败...");
		}
		if (!device) {
			TRLog.e(TAG, "设备信息插入结果失败...");
		}
		if (!lockGroup) {
			TRLog.e(TAG, "门锁列表信息插入结果失败...");
		}
		if (!doorGroup) {
			TRLog.e(TAG, "门组分组信息插入结果失败...");
		}
		if (!lock) {
			TRLog.e(TAG, "门锁信息插入结果失败...");
		}
		if(!pmn){
			TRLog.e(TAG, "中心管理机信息插入结果失败...");
		}
	}
    
    /**
     * Ordinal stored in TerminalModel for each device type, so the declared order fixes the stored
     * numbers: NULL 0 (unmapped type), APARTMENT 1, UNIT 2, VILLA 3, BUILDING 4, REGION 5, AREA 6.
     */
    private enum Order{
    	NULL,APARTMENT,UNIT,VILLA,BUILDING,REGION,AREA
    }
}
