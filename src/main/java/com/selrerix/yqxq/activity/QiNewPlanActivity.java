/*
 * Shows one investment plan, handed over in the "iceCreamPlan" intent extra with an optional
 * "mPurchaseCust" purchase record, and routes the user on from it. onCreate must bind views in
 * initViews before populateViews or the pre-draw listener use them. populateViews then fills every
 * label from the plan's PLAN_TYPE, CREDITOR_TYPE, PAYOFF_TYPE and STATE codes. Taps on the three
 * info rows open FragmentProductDetailActivity on a tab index. The action button runs a chain of
 * state, login, newbie-eligibility and identity checks before opening BuyActivity or the
 * certification prompt. The activity joins a shared network-change listener list in onCreate,
 * leaves it in onDestroy, and passes itself to its handler, receiver and thread classes.
 */
package com.selrerix.yqxq.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.dialog.DialogHelper;
import com.selrerix.yqxq.model.IceCreamPlan;
import com.selrerix.yqxq.model.PurchaseCust;
import com.selrerix.yqxq.util.MappingUtils;
import com.selrerix.yqxq.util.NetworkTypeUtil;
import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.util.NumberUtils;
import com.selrerix.yqxq.widget.RoundProgressBar;

public class QiNewPlanActivity extends BaseActivity implements View.OnClickListener,
        NetBroadcastReceiver.NetworkChangeListener, DialogHelper.Callback {
    /**
     * Request code used when BuyActivity is started for a result.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Reassigned from the intent in onCreate; every view-filling and click path reads it, so a
     * missing extra makes those paths throw a NullPointerException.
     */
    public IceCreamPlan plan;
    /**
     * The initial empty instance is replaced by the "mPurchaseCust" extra, which is null if the
     * caller did not send one; openBuySuccess forwards whatever is held here.
     */
    PurchaseCust purchaseCust = new PurchaseCust();
    boolean loading = false;
    int index = -1;
    DialogHelper dialogHelper = new DialogHelper();

    private LinearLayout backLayout;
    private RelativeLayout introduceLayout;
    private RelativeLayout safeLayout;
    private RelativeLayout recordLayout;
    private Button actionButton;
    private TextView titleView;
    RoundProgressBar progressBar;
    private TextView periodView;
    private TextView totalView;
    private TextView yieldView;
    private TextView termView;
    private TextView creditorView;
    private TextView payoffTypeView;
    private TextView descView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qi_new_detail);
        // Makes this activity receive the confirmation dialog's callbacks (onConfirm).
        dialogHelper.setCallback(this);
        // Must run first: the pre-draw listener and populateViews below both use progressBar and
        // the other views bound there.
        initViews();
        backLayout = (LinearLayout) findViewById(R.id.btnBack);
        backLayout.setOnClickListener(new QiNewPlanCloseListener(this));
        Intent intent = getIntent();
        plan = (IceCreamPlan) intent.getSerializableExtra("iceCreamPlan");
        purchaseCust = (PurchaseCust) intent.getSerializableExtra("mPurchaseCust");
        progressBar.getViewTreeObserver().addOnPreDrawListener(new QiNewPlanPreDrawListener(this));
        populateViews();
        introduceLayout.setOnClickListener(this);
        safeLayout.setOnClickListener(this);
        recordLayout.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        // Adds this activity to a static listener list; onDestroy removes it, and without that
        // removal the finished activity would stay reachable from the list.
        NetBroadcastReceiver.listeners.add(this);
    }

    private void initViews() {
        progressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar1);
        introduceLayout = (RelativeLayout) findViewById(R.id.plan_introduce);
        safeLayout = (RelativeLayout) findViewById(R.id.safe_measure);
        recordLayout = (RelativeLayout) findViewById(R.id.join_record);
        actionButton = (Button) findViewById(R.id.button);
        periodView = (TextView) findViewById(R.id.periodLock);
        totalView = (TextView) findViewById(R.id.planTotal);
        yieldView = (TextView) findViewById(R.id.nianShouyi);
        termView = (TextView) findViewById(R.id.tianTextView);
        titleView = (TextView) findViewById(R.id.titleTextView);
        creditorView = (TextView) findViewById(R.id.CREDITORTextView);
        payoffTypeView = (TextView) findViewById(R.id.PAYOFF_TYPE);
        descView = (TextView) findViewById(R.id.decsTextView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a logged-in user viewing an open newbie plan (STATE 1) triggers a server reload on
        // each resume; other plan types and states keep the data passed in the intent.
        if (AppContext.getInstance().isActive()) {
            if (plan.PLAN_TYPE.equals("NEWBIE_PLAN")) {
                if (plan.STATE == 1) {
                    // refresh state
                    loadPlanFromServer();
                }
            }
        }
        // The receiver listens for the app's own action string, not a system broadcast.
        IntentFilter filter = new IntentFilter("com.selrerix.yqxq");
        registerReceiver(netReceiver, filter);
    }

    /**
     * Greys the button and sets the newbie-only label when a logged-in user has
     * loginCustInfo.expired set on an open newbie plan; nothing here restores the earlier look.
     */
    final void refreshActionButton() {
        if (AppContext.getInstance().isActive() && plan.PLAN_TYPE.equals("NEWBIE_PLAN") &&
                plan.STATE == 1 && ServerApi.loginCustInfo.expired) {
            actionButton.setText("新手专享");
            actionButton.setBackgroundResource(R.drawable.btn_round_bg_grey);
        }
    }

    /**
     * Each PLAN_TYPE branch sets the term unit (days only for NEWBIE_PLAN, months otherwise), the
     * yield text and a description; an unlisted type leaves those three views with their layout
     * text. The yield is planRate multiplied by 100 with "%" appended.
     */
    private void populateViews() {
        titleView.setText(plan.planName);
        periodView.setText(plan.periodLock);
        totalView.setText(NumberUtils.formatGroupedInteger(plan.planTotal));
        if (plan.PLAN_TYPE.equals("NEWBIE_PLAN")) {
            termView.setText("投资期限(天)");
            yieldView.setText(NumberUtils.multiplyToString(plan.planRate, 100.0) + "%");
            descView.setText(getResources().getString(R.string.xinqidecs));
        }
        // SURPRISE_GUESS shows a fixed "+X%" suffix instead of a second rate.
        if (plan.PLAN_TYPE.equals("SURPRISE_GUESS")) {
            termView.setText("投资期限(月)");
            yieldView.setText(NumberUtils.multiplyToString(plan.planRate, 100.0) + "+X%");
            descView.setText(getResources().getString(R.string.qicaidecs));
        }
        // ICE_CREAM_PLAN adds FLOAT_RATE, also multiplied by 100, after a "+", so the text reads
        // as base plus floating rate.
        if (plan.PLAN_TYPE.equals("ICE_CREAM_PLAN")) {
            termView.setText("投资期限(月)");
            yieldView.setText(NumberUtils.multiplyToString(plan.planRate, 100.0) + "+" + NumberUtils.multiplyToString(plan.FLOAT_RATE, 100.0) + "%");
            descView.setText(getResources().getString(R.string.qiledecs));
        }
        if (plan.PLAN_TYPE.equals("SURPRISE_ENJOY")) {
            termView.setText("投资期限(月)");
            yieldView.setText(NumberUtils.multiplyToString(plan.planRate, 100.0) + "%");
            descView.setText(getResources().getString(R.string.qixiangdecs));
        }

        // Appearance is set through public fields on the widget before the progress value is
        // applied.
        progressBar.roundWidth = 8F;
        progressBar.textShown = false;
        progressBar.roundColor = getResources().getColor(R.color.roundColor); // 设置进度条背景色
        progressBar.roundProgressColor = getResources().getColor(R.color.red_color_main); // 设置进度颜色

        progressBar.setProgress(NumberUtils.toBoundedPercent(plan.bidPro, 100.0));
        // CREDITOR_TYPE "1" selects the project-detail label and any other value gets the plan
        // label; these equals calls throw if the field is null.
        if (plan.CREDITOR_TYPE.equals("1")) {
            creditorView.setText(getResources().getString(R.string.xiangmuxiangqing));
        } else {
            creditorView.setText(getResources().getString(R.string.jihua));
        }
        // Codes 1, 2 and 3 map to equal monthly instalments, monthly interest with principal at
        // maturity, and principal plus interest at maturity; any other code leaves the view
        // unchanged.
        if (plan.PAYOFF_TYPE.equals("1")) {
            payoffTypeView.setText("每月等额本息");
        } else if (plan.PAYOFF_TYPE.equals("2")) {
            payoffTypeView.setText("按月付息,到期还本");
        } else if (plan.PAYOFF_TYPE.equals("3")) {
            payoffTypeView.setText("到期还本付息");
        }

        // The label comes from MappingUtils for every state, but only states above 1 grey the
        // button; onClick separately refuses states 2 to 5.
        actionButton.setText(MappingUtils.toLoanStatusText(plan.STATE));
        if (plan.STATE > 1) {
            actionButton.setBackgroundResource(R.drawable.btn_round_bg_grey);
        }
    }

    @Override
    public void onClick(View view) {
        // Every branch sends this same bundle holding the plan to the screen it opens.
        Bundle bundle = new Bundle();
        bundle.putSerializable("iceCreamPlan", plan);
        Intent intent = null;
        switch (view.getId()) {
            // For CREDITOR_TYPE "1" the introduction tab needs a login, otherwise anyone can open
            // it; the three rows pass tab indices as the strings "0", "1" and "2".
            case R.id.plan_introduce:
                if (plan.CREDITOR_TYPE.equals("1")) {
                    if (AppContext.getInstance().isActive()) {
                        intent = new Intent(this, FragmentProductDetailActivity.class);
                        intent.putExtra("currentIndex", "0");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                } else {
                    intent = new Intent(this, FragmentProductDetailActivity.class);
                    intent.putExtra("currentIndex", "0");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.safe_measure:
                intent = new Intent(this, FragmentProductDetailActivity.class);
                intent.putExtra("currentIndex", "1");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.join_record:
                intent = new Intent(this, FragmentProductDetailActivity.class);
                intent.putExtra("currentIndex", "2");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.button:
                // States 2 to 5 each get their own refusal toast; any other state, such as 1 or a
                // value above 5, falls through to the purchase checks.
                if (plan.STATE == 2) {
                    showToast("该计划已售罄，请选择其他产品");
                } else if (plan.STATE == 3) {
                    showToast("该计划已流标，请选择其他产品");
                } else if (plan.STATE == 4) {
                    showToast("该计划还款中，请选择其他产品");
                } else if (plan.STATE == 5) {
                    showToast("该计划已结单，请选择其他产品");
                } else {
                    // Checks run as login, then newbie eligibility, then identity; for example a
                    // logged-in user with expired set on a NEWBIE_PLAN sees the register15 message
                    // and never reaches the identity check.
                    if (!AppContext.getInstance().isActive()) {
                        Intent i = new Intent(this, LoginActivity.class);
                        startActivity(i);
                    } else {
                        if (plan.PLAN_TYPE.equals("NEWBIE_PLAN") && ServerApi.loginCustInfo.expired) {
                            message = getResources().getString(R.string.register15);
                            showToast(message);
                        } else {
                            // A null or empty idCardNo shows the confirm dialog, whose confirm
                            // button reaches onConfirm and opens CertificationActivity.
                            if (ServerApi.loginCustInfo.idCardNo == null || "".equals(ServerApi.loginCustInfo.idCardNo)) {
                                String text = activityContext.getResources().getString(R.string.renz);
                                dialogHelper.showConfirmDialog(QiNewPlanActivity.this, text, "去认证", "取消");
                            }else {
                                openBuyPage(bundle);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Repeats the identity check, so this method keeps that rule for any caller, then starts
     * BuyActivity with the plan bundle under REQUEST_CODE.
     */
    private void openBuyPage(Bundle bundle) {
        if (ServerApi.loginCustInfo.idCardNo == null || "".equals(ServerApi.loginCustInfo.idCardNo)) {
                String text = activityContext.getResources().getString(R.string.renz);
                dialogHelper.showConfirmDialog(QiNewPlanActivity.this, text, "去认证", "取消");
            } else {
                Intent intent = new Intent(this, BuyActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CODE);
            }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    final void openBuySuccess() {
        Intent intent = new Intent(this, BuySuccessActivity.class);
        intent.putExtra("iceCreamPlan", plan);
        intent.putExtra("mPurchaseCust", purchaseCust);
        startActivity(intent);
    }

    /**
     * Unlike openBuySuccess, takes the purchase record as an argument instead of reading the
     * field.
     */
    void openGuessAnswer(PurchaseCust pc) {
        Intent intent = new Intent(this, QiGuessAnswerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("iceCreamPlan", plan);
        bundle.putSerializable("mPurchaseCust", pc);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onConfirm() {
        startActivity(new Intent(this, CertificationActivity.class));
    }

    @Override
    public void onNetworkChanged() {
        NetworkTypeUtil.getNetworkType(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NetBroadcastReceiver.listeners.remove(this);
        unregisterReceiver(netReceiver);
    }

    /**
     * Created with the instance, before onCreate runs, and bound to this activity.
     */
    Handler handler = new QiNewPlanHandler(this);

    /**
     * Registered in onResume for the app's action string and unregistered in onDestroy.
     */
    BroadcastReceiver netReceiver = new QiNewPlanReceiver(this);

    /**
     * Without a network it only shows a toast; otherwise QiNewPlanThread, given this activity,
     * does the reload off the main thread.
     */
    public void loadPlanFromServer() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("网络连接失败，请检查您的网络");
        } else {
            new QiNewPlanThread(this).start();
        }
    }
}
