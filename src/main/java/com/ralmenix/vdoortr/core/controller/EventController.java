/*
 * Wraps one IEvent and forwards success, failure (with the exception, message and order id) and
 * numbered bundle dispatches to it, doing nothing when no event was given.
 */
package com.ralmenix.vdoortr.core.controller;

import android.os.Bundle;

import com.ralmenix.vdoortr.core.process.events.IEvent;

/**
 * 对事件消息进行操作处理
 */
public class EventController{

    private IEvent event;

    public EventController(IEvent event){
        this.event = event;
    }

    public void onEventSuccess(){
        if(null != event){
            event.onEventSuccess();
        }
    }

    public void onEventFailed(Exception e,String message,String orderId){
        if(null != event){
            event.onEventFailed(e,message,orderId);
        }
    }

    public void dispatchEvent(int eventId,Bundle event){

        if(null != this.event){
            this.event.dispatchEvent(eventId,event);
        }
    }


}
