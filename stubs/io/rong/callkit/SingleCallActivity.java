// Stand-in for RongCloud CallKit's io.rong.callkit.SingleCallActivity (call service not available
// here): the plain screen of a one-to-one call, opened by the voip actions SINGLEVIDEO and
// SINGLEAUDIO. It shows the other party and a hang-up button that ends the call through
// RongCallClient. The other side is a stand-in too: the screen answers for it when it shows.
package io.rong.callkit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallSession;

public class SingleCallActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RongCallSession session = RongCallClient.getInstance().getCallSession();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        TextView party = new TextView(this);
        party.setText(session != null ? session.getTargetId() : getIntent().getStringExtra("targetId"));
        root.addView(party);
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(v -> {
            RongCallClient.getInstance().hangUpCall();
            finish();
        });
        root.addView(hangUp);
        setContentView(root);
        if (session != null && savedInstanceState == null) {
            RongCallClient.getInstance().acceptCall(session.getCallId());
        }
    }
}
