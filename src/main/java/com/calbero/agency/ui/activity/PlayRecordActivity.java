/*
 * Plays one call recording handed over in the intent as a PlayRecordEntity, shows who called whom
 * and when, and lets the user share a link to the recording. initEventAndData prepares a
 * MediaPlayer synchronously from the entity's local path and starts it. A Timer thread then polls
 * every 100 ms and posts to a main-thread Handler, which moves the seek bar and the time label;
 * releasing the seek bar seeks the player. The timer task and onDestroy lock on the activity, so
 * the player is not polled once it is released and nulled. Sharing builds a query URL from the
 * entity's fields and either sends it through the WeChat SDK or copies it to the clipboard.
 */
package com.calbero.agency.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.App;
import com.calbero.agency.R;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.events.RefreshEvent;
import com.calbero.agency.model.entity.PlayRecordEntity;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.LitePalManager;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.SPUtils;
import com.calbero.agency.utils.TimeUtils;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.CustomDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 播放录音
 */

public class PlayRecordActivity extends SimpleActivity {

    /**
     * Playback position as text from TimeUtils.getRecordLength; set by the progress handler and on
     * seek release, and reset to 0:00 on completion.
     */
    @BindView(R.id.tv_current_time)
    TextView mTvCurrentTime;
    /**
     * Progress runs from 0 to getMax(), which this code never sets, and is mapped to milliseconds
     * in both directions.
     */
    @BindView(R.id.seekbar)
    AppCompatSeekBar mSeekbar;
    @BindView(R.id.t_total_time)
    TextView mTvTotalTime;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    private CustomDialog mDialog;
    /**
     * Created in initEventAndData and set to null in onDestroy after release; the timer task
     * checks it for null under the activity lock.
     */
    private MediaPlayer mediaPlayer;
    private ImageView mIvShare;
    private Handler mHandleProgress;
    /**
     * Scheduled with a 100 ms period in initEventAndData and cancelled in onDestroy together with
     * the player release.
     */
    private Timer mTimer;
    private PlayRecordEntity mModel;
    @BindView(R.id.tv_from)
    TextView mTvFrom;
    @BindView(R.id.tv_to)
    TextView mTvTo;
    @BindView(R.id.tv_tell_time)
    TextView mTvTellTime;
    private CustomDialog mShareDialog;
    /**
     * 0 for a friend chat and 1 for the timeline, passed to shareURL as flag, where only 0 selects
     * the chat scene.
     */
    private int shareTag;

    @Override
    protected void initComToolBar() {
        mIvShare = ComToolBar.setRightImg(mContext, R.drawable.share);
        TextView tvBack = ComToolBar.setLeftText(mContext, "关闭");
        ComToolBar.setTitle(mContext, "录音");
        // The share icon is visible only for the three job codes listed; any other code hides it.
        switch (SPUtils.getJobCode()) {
            case "JQYJL":
            case "JQYZJ":
            case "JQYDS":
                mIvShare.setVisibility(View.VISIBLE);
                break;
            default:
                mIvShare.setVisibility(View.GONE);
                break;
        }

        LayoutInflater.from(mContext).inflate(R.layout.dialog_share, null);
        RxView.clicks(tvBack)
                .subscribe(o -> {
                    finish();
                });

        // Toggles by the player's current state, and the icon shown is the action the next tap
        // performs.
        RxView.clicks(mIvPlay)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            mIvPlay.setImageResource(R.drawable.play_record);
                        } else {
                            mediaPlayer.start();
                            mIvPlay.setImageResource(R.drawable.pause_record);
                        }
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.act_play_record;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        // The launching intent must carry the entity under the key model; its path is the local
        // file the player reads.
        mModel = (PlayRecordEntity) getIntent().getSerializableExtra("model");
        String filePath = mModel.getPath();

        mTvFrom.setText(mModel.getTellName());
        mTvTo.setText(mModel.getCustName());
        try {
            // Drops the seconds from the call time for display; a value that does not match this
            // pattern is shown unchanged.
            Date time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(mModel.getTellTime());
            mTvTellTime.setText(TimeUtils.date2String(time, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        } catch (ParseException e1) {
            mTvTellTime.setText(mModel.getTellTime());
        }

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        //更新播放进度
        mHandleProgress = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int position = mediaPlayer.getCurrentPosition();
                int duration = mediaPlayer.getDuration();
                // The guard avoids dividing by zero while the duration is still unknown.
                if (duration > 0) {
                    //计算进度（获取进度条最大刻度*当前音频的位置）/当前音频的总时长
                    long pos = mSeekbar.getMax() * position / duration;
                    mSeekbar.setProgress((int) pos);
                    //时间也要转换
                    mTvCurrentTime.setText(TimeUtils.getRecordLength(position));
                }
            }
        };
        //设置一个Timer线程每100毫秒获取一下当前进度
        TimerTask mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Same lock as onDestroy, so the null check and the isPlaying call see a player
                // that is either live or already nulled.
                synchronized (PlayRecordActivity.this) {
                    //正在播放并且不是用滑动条播放
                    if (mediaPlayer == null) return;
                    // Polling is skipped while the thumb is held, so the timer does not pull the
                    // thumb away from the user's finger.
                    if (mediaPlayer.isPlaying() && !mSeekbar.isPressed()) {
                        //发送空信息
                        mHandleProgress.sendEmptyMessage(0);
                    }
                }
            }
        };

        mTimer = new Timer();
        // No initial delay and a 100 ms period, on the Timer's own thread, which is why the task
        // only posts a message.
        mTimer.schedule(mTimerTask, 0, 100);

        //设置播放的进度
        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Reverse mapping: progress 25 of max 100 with a 120000 ms duration seeks to
            // 25*120000/100 = 30000 ms.
            public void onStopTrackingTouch(SeekBar seekBar) {
                //通过滑动条更改musicPlayer播放的位置
                int duration = mediaPlayer.getDuration();
                int i = seekBar.getProgress() * duration / mSeekbar.getMax();
                mediaPlayer.seekTo(i);
                mTvCurrentTime.setText(TimeUtils.getRecordLength(i));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
        });
        // After completion the player stays in its completed state, so the next play tap calls
        // start and restarts from the beginning.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //播放完成后恢复播放按钮，重置进度和时间
                mSeekbar.setProgress(0);
                mIvPlay.setImageResource(R.drawable.play_record);
                mTvCurrentTime.setText("0:00");
            }
        });

        try {
            // prepare is synchronous and blocks the UI thread until the file is ready; an
            // unreadable path ends in the IOException branch.
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            mediaPlayer.prepare();
            mTvTotalTime.setText(TimeUtils.getRecordLength(mediaPlayer.getDuration()));
            //有些无效的录音，录音长度为0，也就是mediaPlayer.getDuration()=0
            if (mediaPlayer.getDuration() == 0) {
                ToastUtil.shortShow("录音同步存在延迟请稍后再试!");
                //删除本地路径
                LitePalManager.deleteLocalRecordByPath(filePath);
                RxBus.getDefault().post(new RefreshEvent(25));
                finish();
                return;
            }
            mediaPlayer.start();

        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.shortShow("录音文件无法播放!");
            finish();
            return;
        }
        // Reached only after playback has started; both early returns above skip share setup.
        initShare();
    }

    /**
     * Wires the buttons of a freshly inflated share layout and the toolbar icon. The two WeChat
     * buttons pass the customer name, while the toolbar icon passes the teller name.
     */
    private void initShare() {
        View shareView = LayoutInflater.from(mContext).inflate(R.layout.dialog_share, null);
        TextView tvShareFriend = (TextView) shareView.findViewById(R.id.tv_share_friend);
        TextView tvShareCircle = (TextView) shareView.findViewById(R.id.tv_share_friend_circle);
        TextView tvShareCancel = (TextView) shareView.findViewById(R.id.tv_share_cancel);
        TextView tvShareClipBoard = (TextView) shareView.findViewById(R.id.tv_share_clipboard);

        RxView.clicks(tvShareFriend)
                .subscribe(o -> {
                    //0  好友
                    shareTag = 0;
                    shareURL(mModel.getRecordUrl(), mModel.getCustName(), mModel.getGroupName(), mModel.getTellTime(), mModel.getTimeLength(), shareTag);
                });

        RxView.clicks(tvShareCircle)
                .subscribe(o -> {
                    //1   朋友圈
                    shareTag = 1;
                    shareURL(mModel.getRecordUrl(), mModel.getCustName(), mModel.getGroupName(), mModel.getTellTime(), mModel.getTimeLength(), shareTag);

                });

        // Unlike shareURL, this link URL-encodes only the two names; the recording URL and the
        // call time are appended raw, and both names become empty if encoding fails.
        RxView.clicks(tvShareClipBoard)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        //复制至剪贴板
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        String hostUrl = "http://audio-share.example/sales-mobile-web/";
                        String custName = mModel.getCustName();
                        String groupName = mModel.getGroupName();
                        String uerName;
                        String orgName;
                        try {
                            uerName = URLEncoder.encode(custName, "UTF-8");
                            orgName = URLEncoder.encode(groupName, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            uerName = "";
                            orgName = "";
                        }
                        String appendUrl = hostUrl + "weixin/audioShare/toAudioShareTemp?audioShareUrl=" + mModel.getRecordUrl() + "&userName=" + uerName + "&orgName=" + orgName + "&tellTime=" + mModel.getTellTime();
                        cmb.setPrimaryClip(ClipData.newPlainText("text", appendUrl));

                        // The toast and the dialog dismissal come from the clipboard-change
                        // callback, not directly after setPrimaryClip.
                        cmb.addPrimaryClipChangedListener(() -> {
                            if (cmb.hasPrimaryClip()) {
                                ToastUtil.shortShow("复制链接成功");
                                mShareDialog.dismiss();
                            }

                        });
                    }
                });

        RxView.clicks(tvShareCancel)
                .subscribe(o -> {
                    if (mShareDialog != null) mShareDialog.cancel();
                });

        // The toolbar icon goes straight to a friend-chat share without opening the share layout.
        RxView.clicks(mIvShare)
                .subscribe(o -> {
                    //0  好友
                    shareTag = 0;
                    shareURL(mModel.getRecordUrl(), mModel.getTellName(), mModel.getGroupName(), mModel.getTellTime(), mModel.getTimeLength(), shareTag);
                });

    }

    /**
     * Playback is paused when the screen leaves the foreground; onResume does not restart it, so
     * the user taps play again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //暂停正在播放的音频
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mIvPlay.setImageResource(R.drawable.play_record);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Under the timer task's lock the timer is cancelled and the player is released before it
        // is nulled, so a task that is still running sees null.
        synchronized (this) {
            if (mediaPlayer != null) {
                mTimer.cancel();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        // Drops queued progress messages so none reaches handleMessage after the player has been
        // nulled.
        mHandleProgress.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 将录音链接分享到微信，flag为0时分享给好友，否则分享到朋友圈
     */
    private void shareURL(String url, String custName, String groupName, String tellTime, String timeLength, int flag) {
        // Without an installed WeChat app only a toast is shown and nothing is sent.
        boolean appInstalled = App.mWXAPI.isWXAppInstalled();
        if (!appInstalled) {
            ToastUtil.shortShow("微信未安装!");
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            String hostUrl = "http://audio-share.example/sales-mobile-web/";
            String uerName;
            String orgName;
            try {
                uerName = URLEncoder.encode(custName, "UTF-8");
                orgName = URLEncoder.encode(groupName, "UTF-8");
                // All four query values are encoded; if encoding throws, the names become empty
                // and any value not yet reassigned keeps its raw form.
                url = URLEncoder.encode(url, "UTF-8");
                tellTime = URLEncoder.encode(tellTime, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                uerName = "";
                orgName = "";
            }
            String appendUrl = hostUrl + "weixin/audioShare/toAudioShareTemp?audioShareUrl=" + url + "&userName=" + uerName + "&orgName=" + orgName + "&tellTime=" + tellTime;
            webpage.webpageUrl = appendUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = "中原地产录音分享";
            try {
                msg.description = timeLength;
            } catch (Exception e) {
                msg.description = "00:00";
            }
            // The cast requires this drawable resource to load as a BitmapDrawable.
            BitmapDrawable bmpDraw = (BitmapDrawable) mContext.getResources().getDrawable(R.drawable.download_record_share_default2);
            Bitmap thumb = bmpDraw.getBitmap();
            msg.setThumbImage(thumb);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds is used as the request's transaction identifier.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // flag 0 sends to a chat session, and any other value sends to the timeline.
            req.scene = (flag == 0) ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            App.mWXAPI.sendReq(req);
        }
    }
}
