package com.ellefen.newtmc.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SMSBroadcastReceiver extends BroadcastReceiver {

    public static final String SMS_RECEIVED_ACTION = "com.ellefen.newtmc.Service.SMS_RECEIVED";

    private static MessageListener mMessageListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        //如果是短信
        if (intent.getAction().equals(SMS_RECEIVED_ACTION)) {
            Bundle bundle = intent.getExtras();
            Object[] pdus = (Object[]) bundle.get("pdus");
            for (Object pdu:pdus){
                SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdu);
                String senderNumber = sms.getDisplayOriginatingAddress(); //发送短信的手机号码
                String senderMessage = sms.getDisplayMessageBody();//获取短信内容

                long date = sms.getTimestampMillis();
                Date da = new Date(date);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String time = simpleDateFormat.format(da);

                //显示接受短信内容
                mMessageListener.onReceived(senderMessage);
                //终止广播(不接收)
                abortBroadcast();
            }
        }
    }
    public void setOnReceivedMessageListener(MessageListener messageListener) {
        this.mMessageListener = messageListener;
    }

    public interface MessageListener {
        public void onReceived(String message);
    }
}
