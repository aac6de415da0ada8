package com.prisatia.carclean.smsRetriveApi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads incoming SMS (declared in the manifest for SMS_RECEIVED) and hands the 4-digit code of a
 * message to the listener that the OTP screen bound. Only the last bound listener is told.
 */
public class MySMSBroadcastReceiver extends BroadcastReceiver {

    private static final Pattern OTP = Pattern.compile("(?<!\\d)\\d{4}(?!\\d)");
    private static SmsListener listener;

    public interface SmsListener {
        void messageReceived(String messageText);
    }

    public static void bindListener(SmsListener smsListener) {
        listener = smsListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            Matcher code = OTP.matcher(String.valueOf(message.getMessageBody()));
            if (code.find() && listener != null) {
                listener.messageReceived(code.group());
                return;
            }
        }
    }
}
