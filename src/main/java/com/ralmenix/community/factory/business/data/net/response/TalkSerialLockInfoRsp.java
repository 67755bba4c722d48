package com.ralmenix.community.factory.business.data.net.response;

/**
 * Return type of LockApiService.getTalkSerialLockInfo, which nothing calls; queryTalkSerialLockInfo
 * reads the same answer as LockInfo.
 */
public class TalkSerialLockInfoRsp {
}
