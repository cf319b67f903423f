/*
 * Runs a network speed test and shows live download and upload figures, a dashboard needle, a
 * chart of samples and a final rating. The start button toggles testing: it either stops the
 * current SpeedTester or builds a new one through startSpeedTest. That tester reports a bandwidth
 * value to showBandwidth and speed updates to a listener. The listener refreshes the labels and
 * adds each reading, scaled by 8/131072, to the download and upload sample lists. On finish,
 * showFinalResult averages the download samples and picks a speed tier by network type (LTE or
 * Wi-Fi), plus a bandwidth tier from bandwidthMbps.
 */
package com.zensaza.traffic.fragment;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.quavafen.stepaward.base.utils.ChannelUtils;
import com.zensaza.traffic.activity.CoverageMapActivity;
import com.zensaza.traffic.activity.NearbySpeedActivity;
import com.zensaza.traffic.databinding.FragmentTestFlowSpeedBinding;
import com.zensaza.traffic.util.speed.SpeedTester;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.SizeFormatter;

@Route(path = "/traffic/TestFlowSpeedFragment")
public class TestFlowSpeedFragment extends BaseFragment {
    protected FragmentTestFlowSpeedBinding binding;
    private SpeedTester speedTester;
    /**
     * True while a test runs; the start button reads it to decide between stopping and starting,
     * and onFinish clears it.
     */
    boolean testing = false;
    /**
     * Whole-number bandwidth used for the bandwidth tier in showFinalResult. It starts at 200, is
     * set to 460 when no bandwidth value arrives, or holds the parsed value.
     */
    private int bandwidthMbps = 200;
    /**
     * Per-update readings on the same scale as the tier thresholds; both lists are cleared when a
     * tester starts.
     */
    private ArrayList<Float> downloadSamples = new ArrayList<>();
    private ArrayList<Float> uploadSamples = new ArrayList<>();
    private Handler handler;

    private void showBandwidth(String info) {
        String bandwidth;
        String formattedNumber = "0";
        // With no bandwidth value, a message is shown and 460 is used, which falls in the top
        // bandwidth tier (300 and above).
        if (info == null) {
            bandwidth = StringDecoder.decode("");
            Toast.makeText(getContext(), bandwidth, Toast.LENGTH_SHORT).show();
            binding.tvBandwidth.setText(StringDecoder.decode(""));
            bandwidthMbps = 460;
        } else {
            // The value is truncated to an int for the tiers, so "123.7" gives 123. Text that is
            // not a number makes Double.parseDouble throw NumberFormatException.
            bandwidthMbps = (int) Double.parseDouble(info);
            formattedNumber = SizeFormatter.formatDecimal(Double.parseDouble(info), 0);
            binding.tvBandwidth.setText(formattedNumber + StringDecoder.decode(""));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showFinalResult() {
        binding.tvStartTest.setText(StringDecoder.decode(""));
        binding.speedChart.setData(downloadSamples, uploadSamples);

        // The label is set only for LTE or Wi-Fi; on any other network it keeps its previous text.
        if (isLteNetwork()) {
            binding.tvNetType.setText(StringDecoder.decode(""));
        } else if (isWifiConnected()) {
            binding.tvNetType.setText(StringDecoder.decode(""));
        }
        // Returning here when either list is empty also keeps average from dividing by zero.
        if (downloadSamples.size() == 0 || uploadSamples.size() == 0) {
            return;
        }
        String result;
        String speed = StringDecoder.decode("");
        StringDecoder.decode("");

        float avgDownload = average(downloadSamples);
        // LTE tiers on the average download: 30 and above, 20 to 30, 5 to 20, and below 5. If the
        // network is neither LTE nor Wi-Fi, speed keeps its initial value.
        if (isLteNetwork()) {
            if (avgDownload >= 30) {
                speed = StringDecoder.decode("");
            } else if (avgDownload >= 20 && avgDownload < 30) {
                speed = StringDecoder.decode("");
            } else if (avgDownload >= 5 && avgDownload < 20) {
                speed = StringDecoder.decode("");
            } else if (avgDownload < 5) {
                speed = StringDecoder.decode("");
            }
        }
        // Wi-Fi tiers: 200 and above, 99 to 200, 20 to 99, and below 20. For example, an average
        // of 150 takes the second branch.
        if (isWifiConnected()) {
            if (avgDownload >= 200) {
                speed = StringDecoder.decode("");
            } else if (avgDownload >= 99 && avgDownload < 200) {
                speed = StringDecoder.decode("");
            } else if (avgDownload >= 20 && avgDownload < 99) {
                speed = StringDecoder.decode("");
            } else if (avgDownload < 20) {
                speed = StringDecoder.decode("");
            }
        }
        // Bandwidth tiers: below 60, 60 to 100, 100 to 200, 200 to 300, and 300 or more. The
        // fallback value 460 lands in the else branch.
        if (bandwidthMbps < 60) {
            result = StringDecoder.decode("");
        } else if (bandwidthMbps >= 60 && bandwidthMbps < 100) {
            result = StringDecoder.decode("");
        } else if (bandwidthMbps >= 100 && bandwidthMbps < 200) {
            result = StringDecoder.decode("");
        } else if (bandwidthMbps >= 200 && bandwidthMbps < 300) {
            result = StringDecoder.decode("");
        } else {
            result = StringDecoder.decode("");
        }
        binding.tvResult.setText(StringDecoder.decode("") + speed + StringDecoder.decode("") + result);
    }

    private void showIdleState() {
        binding.tvStartTest.setText(StringDecoder.decode(""));
    }

    private void updateSpeedUi(long downloadBytes, long uploadBytes) {
        // -1 for both values means there is nothing to show
        if (downloadBytes != -1L || uploadBytes != -1L) {
            String[] strings = SizeFormatter.formatBytes(downloadBytes);

            // Same scale as the samples: 1 310 720 bytes gives 1310720*8/1024/128 = 80, and the
            // needle is set to half that, 40.
            float download = (float) (downloadBytes * 8 / 1024.0 / 128);

            binding.tvDownloadSpeed.setText(strings[0] + StringDecoder.decode(""));
            binding.tvCurrentSpeed.setText(strings[0] + StringDecoder.decode(""));
            binding.speedDashboard.setCurScale(download / 2);

            strings = SizeFormatter.formatBytes(uploadBytes);
            binding.tvUploadSpeed.setText(strings[0] + StringDecoder.decode(""));
        }
    }

    /**
     * Sums in double to limit rounding error. An empty list gives 0.0/0, which is NaN, so callers
     * must check for emptiness first.
     */
    private static float average(List<Float> list) {
        int size = list.size();
        double sum = 0.0;
        for (float i : list) {
            sum += i;
        }
        return (float) (sum / size);
    }

    private void resetSpeedLabels() {
        binding.tvStartTest.setText(StringDecoder.decode(""));
        binding.tvCurrentSpeed.setText(StringDecoder.decode(""));
        binding.tvDownloadSpeed.setText(StringDecoder.decode(""));
        binding.tvUploadSpeed.setText(StringDecoder.decode(""));
        binding.tvBandwidth.setText(StringDecoder.decode(""));
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = inflateBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (speedTester != null) {
            speedTester.stop();
        }
    }

    /**
     * The container is not passed to inflate, so the layout is inflated without a parent;
     * subclasses can override this to supply another binding.
     */
    protected FragmentTestFlowSpeedBinding inflateBinding(@NonNull LayoutInflater inflater,
                                                          ViewGroup container) {
        return FragmentTestFlowSpeedBinding.inflate(inflater);
    }


    @SensorsDataInstrumented
    private void onCoverageClick(View view) {
        CoverageMapActivity.start(requireContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * True only when the active network is mobile and the telephony service reports LTE; false
     * when there is no active network.
     */
    public boolean isLteNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getActivity()
                .getSystemService(StringDecoder.decode(""));
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            TelephonyManager telephonyManager = (TelephonyManager)
                    getActivity().getSystemService(StringDecoder.decode(""));
            int networkType = telephonyManager.getNetworkType();
            return networkType == TelephonyManager.NETWORK_TYPE_LTE;
        }
        return false;
    }

    protected void initView() {
        // The coverage map entry is hidden for one specific distribution channel.
        if (binding.coverageMapEntry != null) {
            String market = ChannelUtils.getChannel(getContext());
            if (market.equals(StringDecoder.decode(""))) {
                binding.coverageMapEntry.setVisibility(View.GONE);
            }
        }
        binding.nearbySpeedEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NearbySpeedActivity.start(TestFlowSpeedFragment.this.requireContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.coverageMapEntry.setOnClickListener(view -> onCoverageClick(view));
        binding.speedDashboard.reset();
        binding.tvStartTest.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A second tap stops the running tester and resets the dashboard; a first tap
                // clears the old figures before starting.
                if (testing) {
                    testing = false;
                    if (speedTester != null) {
                        speedTester.stop();
                    }
                    showIdleState();
                    binding.speedDashboard.reset();
                } else {
                    testing = true;
                    resetSpeedLabels();
                    binding.speedDashboard.reset();
                    startSpeedTest();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void startSpeedTest() {
        // Pending handler messages and any earlier tester are cleared first, so only one tester
        // sends callbacks into the shared lists.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (speedTester != null) {
            speedTester.stop();
        }
        speedTester = new SpeedTester.Builder()
                .setBandwidthListener(this::showBandwidth)
                .setSpeedListener(new SpeedTester.Listener2() {
                    @Override
                    public void onStart() {
                        downloadSamples.clear();
                        uploadSamples.clear();
                    }

                    @Override
                    public void onProgress(long d, long u) {
                        //4、当前网速
                        updateSpeedUi(d, u);
                        // Each reading is scaled by 8/131072, so 2 621 440 gives 160, which is in
                        // the 99 to 200 Wi-Fi tier.
                        downloadSamples.add(d * 8f / (1024 * 128));
                        uploadSamples.add(u * 8f / (1024 * 128));
                    }

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onFinish(long d, long u) {
                        //5、返回最终网速
                        updateSpeedUi(d, u);
                        // Cleared before showFinalResult, so the next tap on the start button
                        // starts a new test instead of stopping this one.
                        testing = false;
                        showFinalResult();
                        binding.speedDashboard.pause();
                    }
                }).setUpdateInterval(100)
                .setDelay(2000L)
                .build();

        speedTester.start();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean isWifiConnected() {
        // True only when the active network is both connected and of Wi-Fi type.
        ConnectivityManager cm = (ConnectivityManager) getActivity()
                .getSystemService(StringDecoder.decode(""));
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }
}
