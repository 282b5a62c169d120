/*
 * Collects a travel plan's start and end addresses, times, head count, budget, cost way, guide
 * text and photos, starting blank or prefilled in edit mode when an invitation is passed in the
 * launching intent. Photos flow from the picker result into onActivityResult, which requests an
 * upload token through the presenter; the token reply comes back through log(), which compresses
 * each picked file and uploads it, and uploadCallback collects the returned URLs and rebuilds the
 * grid once the whole batch succeeds. The click listener classes drive the pickers and submission,
 * whose "order/create" reply also arrives in log(). photoItems, uploadedUrls, photoIndex and the
 * upload counters are shared across these steps.
 */
package com.lt.lutu.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import app.common.AppUtils;
import com.lt.lutu.R;
import com.lt.lutu.bean.BaseCallbackData;
import com.lt.lutu.bean.QiNiuCallbackData;
import com.lt.lutu.bean.UploadPhotoBean;
import com.lt.lutu.bean.UserInvitationInfoBean;
import com.lt.lutu.view.adapter.TravelIconRvAdapter;
import app.base.BaseActivity;
import app.base.BasePresenter;
import app.presenter.Logger;
import app.net.callback.ApiRequestPresenter;
import app.common.bus.EventBusHolder;
import app.common.bus.PageState;
import app.common.bus.EventBusHelper;
import app.initiate.PickerOption;
import app.initiate.InitiatePickerHelper;
import app.common.core.util.upload.UploadCallback;
import com.travel.app.view.click.CostWayClickListener;
import com.travel.app.view.click.CreatePlanClickListener;
import com.travel.app.view.click.EndTimeClickListener;
import com.travel.app.view.click.StartTimeClickListener;

import com.qiniu.android.http.ResponseInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class InitiateActivity extends BaseActivity implements Logger {

    /**
     * Set only after a successful "order/create" reply and read in onDestroy to decide which
     * page-state event to post.
     */
    public boolean planCreated;
    public boolean planModified;
    /**
     * True when initParams received invitation data, which switches initView to prefill and the
     * success toast to the modification message.
     */
    public boolean editMode;

    public OptionsPickerView optionsPicker;
    public TimePickerView timePicker;
    public TravelIconRvAdapter photoAdapter;

    public List<UploadPhotoBean> photoItems = new ArrayList<>();
    public List<String> selectedPhotoPaths;
    public boolean uploadFailed = false;
    /**
     * Next index handed to a photo item by buildPhotoItems; index 0 is reserved for the add
     * button, so it restarts at 1 before each rebuild.
     */
    public int photoIndex = 1;
    /**
     * Accumulates every uploaded or prefilled photo URL; it is not cleared between picker batches,
     * so each rebuild shows all of them.
     */
    public List<String> uploadedUrls = new ArrayList<>();
    public ArrayList<PickerOption> pickerOptions = new ArrayList<PickerOption>();
    public int selectedIndex = -1;
    /**
     * Counts successful uploads in the current batch and is compared with
     * selectedPhotoPaths.size() to detect the batch's end.
     */
    public int uploadedCount = 0;
    public UserInvitationInfoBean.DataBean.InfoBean invitationInfo = new UserInvitationInfoBean.DataBean().getInfo();

    @BindView (R.id.iv_back_btn)
    public ImageView backBtnIv;
    @BindView (R.id.actv_title_content)
    public AppCompatTextView titleActv;
    @BindView (R.id.et_initiate_startAddress)
    public EditText startAddressInputEt;
    @BindView (R.id.et_initiate_endAddress)
    public EditText endAddressInputEt;
    @BindView (R.id.tv_initiate_startTime)
    public TextView startTimePickerTv;
    @BindView (R.id.tv_initiate_endTime)
    public TextView endTimePickerTv;
    @BindView (R.id.et_initiate_peopleNumberLimitInput)
    public EditText peopleNumberInputEt;
    @BindView (R.id.et_initiate_budgetInput)
    public EditText peopleBudgetInputEt;
    @BindView (R.id.tv_initiate_costWayPicker)
    public TextView costWayPickerTv;
    @BindView (R.id.et_initiate_guide)
    public EditText travelGuideContentEt;
    @BindView (R.id.rv_initiate_photos)
    public RecyclerView photosContentRv;
    @BindView (R.id.tv_initiate_createBtn)
    public TextView createPlanBtnTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_initiate;
    }

    @Override
    public void initParams() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getSerializable yields null when the key is absent, which the next check turns into
            // a fresh empty record.
            invitationInfo = (UserInvitationInfoBean.DataBean.InfoBean) extras
                    .getSerializable("sendInvitationEditData");
        }
        if (invitationInfo == null) {
            invitationInfo = new UserInvitationInfoBean.DataBean.InfoBean();
            // Gives the new record an empty user info object alongside it.
            invitationInfo.setUser_info(new UserInvitationInfoBean.DataBean.InfoBean.UserInfoBean());
        } else {
            editMode = true;
        }
    }

    @Override
    public void initView() {
        EventBusHelper.register(this);

        backBtnIv.setOnClickListener(v -> {
            hideSoftKeyboards();
            finish();
        });

        titleActv.setText(AppUtils.getString(R.string.Initiate_Label_Title));

        /*日期选择*/
        timePicker = InitiatePickerHelper.getInstance().newTimePickerInstance(this, new TimePickerHolder(this));

        //初始化列表
        photoItems.clear();
        photoIndex = 1;
        // Passing null builds a list holding only the add button.
        AppUtils.addAllIfNotNull(photoItems, buildPhotoItems(null));
        photoAdapter = new TravelIconRvAdapter(photoItems);
        // Four columns, so the add button and up to three photos fit on one row.
        photosContentRv.setLayoutManager(new GridLayoutManager(this, 4));
        photosContentRv.setAdapter(photoAdapter);


        /*显示或设置编辑内容*/
        if (editMode) {
            startAddressInputEt.setText(invitationInfo.getStart_address());
            endAddressInputEt.setText(invitationInfo.getEnd_address());
            startTimePickerTv.setText(invitationInfo.getStart_time());
            endTimePickerTv.setText(invitationInfo.getEnd_time());
            // String.valueOf turns the people count into display text.
            peopleNumberInputEt.setText(String.valueOf(invitationInfo.getPeople()));
            peopleBudgetInputEt.setText(invitationInfo.getBudget());
            costWayPickerTv.setText(invitationInfo.getCost_way());
            travelGuideContentEt.setText(invitationInfo.getGuide());

            String photos = invitationInfo.getPhotos();
            List<String> urlList = new ArrayList<String>();
            // Splits the stored comma-joined URL string and skips empty pieces, so "a,,b" yields a
            // and b.
            for (String url : photos.split(",")) {
                if (url.isEmpty()) {
                    continue;
                }
                AppUtils.addIfNotNull(urlList, url);
            }
            AppUtils.addAllIfNotNull(uploadedUrls, urlList);

            photoItems.clear();
            // Index reset before rebuilding so the prefilled photos are numbered 1, 2, … after the
            // add button.
            photoIndex = 1;
            AppUtils.addAllIfNotNull(photoItems, buildPhotoItems(uploadedUrls));
            photoAdapter.notifyDataSetChanged();

            createPlanBtnTv.setText(AppUtils.getString(R.string.Initiate_Label_ChangePlan));
        }

        /*各控件监听*/
        startTimePickerTv.setOnClickListener(new StartTimeClickListener(this));
        endTimePickerTv.setOnClickListener(new EndTimeClickListener(this));
        costWayPickerTv.setOnClickListener(new CostWayClickListener(this));
        createPlanBtnTv.setOnClickListener(new CreatePlanClickListener(this));

        //添加图片
        photoAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 只处理添加图片按钮
            if (photoItems.get(position).getIndex() != 0) {
                return;
            }

            // 添加图片
            if (photoItems.size() >= 4) {
                showToast(AppUtils.getString(R.string.Common_Label_UploadPhotoTip));
                return;
            }

            // Requests only the remaining slots, e.g. add button plus one photo gives size 2, so
            // at most 2 more can be picked.
            AppUtils.openImagePicker(this, 4 - photoItems.size());
        });

        photoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            try {
                // Position 0 is the add button, so photo lists without it are addressed at
                // position - 1.
                if (photoItems.size() > 1) {
                    photoItems.remove(position);
                }

                if (uploadedUrls.size() > 0) {
                    uploadedUrls.remove(position - 1);
                }

                if (selectedPhotoPaths.size() > 0) {
                    selectedPhotoPaths.remove(position - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            photoAdapter.notifyDataSetChanged();
        });

    }

    // 选择图片
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is only handled for request code 202, a confirmed selection and a non-null
        // intent.
        boolean photoSelectedResult =
                requestCode == 202 && resultCode == RESULT_OK && data != null;

        if (photoSelectedResult) {
            selectedPhotoPaths = data.getStringArrayListExtra("extra_result_selection_path");
            // Counter and failure flag are reset per batch so a previous batch's failure does not
            // block this one's grid refresh.
            uploadedCount = 0;
            uploadFailed = false;
            if (selectedPhotoPaths.size() <= 0) {
                showToast("获取图片路径失败.");
                return;
            }

            // 通知系统媒体库扫描所选图片
            Observable
                    .fromIterable(selectedPhotoPaths)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<String>() {
                        private Disposable d;

                        @Override
                        public void onSubscribe(Disposable d) {
                            this.d = d;
                        }

                        @Override
                        public void onNext(String path) {
                            sendBroadcast(
                                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                        }

                        @Override
                        public void onError(Throwable e) {
                            d.dispose();
                        }

                        @Override
                        public void onComplete() {
                            d.dispose();
                        }
                    });

            // 请求七牛云上传token
            showProgressDialog(true);
            ((ApiRequestPresenter) presenter).requestQiniuToken(AppUtils.token);
        }
    }

    @Override
    public void initData() {
        //付费方式选择
        pickerOptions.add(new PickerOption(0, "AA"));
        pickerOptions.add(new PickerOption(1, "单位全包"));
        optionsPicker = InitiatePickerHelper.getInstance().newOptionsPickerInstance(this, pickerOptions,
                new CostWayPickerHolder(this));
    }

    @Override
    public BasePresenter createPresenter() {
        return new ApiRequestPresenter();
    }

    @Override
    public void log(int code, String apiName, Object data) {
        // 获取七牛云token
        if (AppUtils.equalsIgnoreCase("qiniu/token", apiName)) {
            if (code == 200) {
                QiNiuCallbackData callbackData = (QiNiuCallbackData) data;
                String uploadToken = callbackData.getData();
                // Each picked file is decoded and compressed in order on a single background
                // thread, and each resulting byte array is handed to the uploader on the main
                // thread with the same token.
                Observable
                        .fromIterable(selectedPhotoPaths)
                        .concatMap(path -> {
                            // 压缩图片
                            Bitmap result = BitmapFactory.decodeFile(path);
                            byte[] bytes = AppUtils.compressBitmap(result);
                            return Observable.just(bytes);
                        })
                        .subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<byte[]>() {
                            private Disposable d;

                            @Override
                            public void onSubscribe(Disposable d) {
                                this.d = d;
                            }

                            @Override
                            public void onNext(byte[] bytes) {
                                AppUtils.uploadBytes(bytes, uploadToken, uploadCallback);
                            }

                            // A decode or compression error marks the batch failed and closes the
                            // dialog, so the success path in uploadCallback will not refresh the
                            // grid.
                            @Override
                            public void onError(Throwable e) {
                                d.dispose();
                                uploadFailed = true;
                                showProgressDialog(false);
                                showToast(AppUtils.getString(R.string.Common_Msg_PicUploadFail));
                            }

                            @Override
                            public void onComplete() {
                                d.dispose();
                            }
                        });

            } else {
                AppUtils.log("获取七牛云token失败.");
                showProgressDialog(false);
                showToast(((BaseCallbackData) data).getMsg());
            }

            // Returning here keeps a token reply from being checked against the order branch
            // below.
            return;
        }
        // Submission reply: success shows a create or modify message depending on editMode, sets
        // the matching flag and closes the page; failure shows the server message and leaves the
        // form open.
        if (AppUtils.equalsIgnoreCase("order/create", apiName)) {
            showProgressDialog(false);
            if (code == 200) {
                if (editMode) {
                    showToast(AppUtils.getString(R.string.Initiate_Msg_ModificationSuccess));
                    planModified = true;
                } else {
                    showToast("计划发起成功");
                    planCreated = true;
                }
                hideSoftKeyboards();
                finish();
                return;
            }

            showToast(((BaseCallbackData) data).getMsg());
            return;
        }
    }

    // 图片上传回调
    public UploadCallback uploadCallback = new UploadCallback() {
        @Override
        public void onUploadSuccess(String url) {
            AppUtils.log("uploadSuccess() url = " + url);
            // The returned key is prefixed with a fixed image host to form the stored URL.
            String finalUrl = "http://images.travel.example/" + url;
            uploadedUrls.add(finalUrl);
            uploadedCount++;
            // The grid is rebuilt only once every file in the batch has succeeded with no failure
            // flagged, e.g. with 2 picked files the rebuild happens on the second success.
            if (!uploadFailed && uploadedCount == selectedPhotoPaths.size()) {
                photoItems.clear();
                photoIndex = 1;
                AppUtils.addAllIfNotNull(photoItems, buildPhotoItems(uploadedUrls));
                photoAdapter.notifyDataSetChanged();
                showProgressDialog(false);
            }
        }

        @Override
        public void onUploadFailure(String key, ResponseInfo responseInfo) {
            AppUtils.log("uploadFail() key = " + key + "; info = " + responseInfo);
            // Setting the flag blocks the final grid rebuild for the rest of this batch, though
            // URLs from later successes are still appended.
            uploadFailed = true;
            showProgressDialog(false);
            showToast(AppUtils.getString(R.string.Common_Msg_PicUploadFail));
        }

        @Override
        public void onUploadProgress(String key, double percent) {
            AppUtils.log("uploadProgress() key = " + key + "; percent = " + percent);
        }
    };

    // 日期格式化为 月-日
    public static String formatDate(InitiateActivity activity, Date date) {
        // Formats as two-digit month and day, e.g. March 5 becomes "03-05"; the activity argument
        // is not used.
        return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(date);
    }

    /**
     * Carries a reference to the activity into the time picker helper's target interface.
     */
    public static class TimePickerHolder implements InitiatePickerHelper.TimePickerTarget {
        public final InitiateActivity activity;

        public TimePickerHolder(InitiateActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Carries a reference to the activity into the cost way picker helper's target interface.
     */
    public static class CostWayPickerHolder implements InitiatePickerHelper.CostWayPickerTarget {
        public final InitiateActivity activity;

        public CostWayPickerHolder(InitiateActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Static wrapper over hideSoftKeyboards for callers holding only an activity reference.
     */
    public static void closeKeyboards(InitiateActivity activity) {
        activity.hideSoftKeyboards();
    }

    /**
     * Always puts the add button first, then one item per URL numbered from the shared photoIndex,
     * which advances as a side effect; callers reset photoIndex first.
     */
    public final List<UploadPhotoBean> buildPhotoItems(List<String> photoUrls) {
        List<UploadPhotoBean> items = new ArrayList<>();

        // 始终保证添加按钮的存在
        if (items.size() == 0) {
            UploadPhotoBean addItem = new UploadPhotoBean();
            addItem.setAddIcon(true);
            addItem.setImgUrl("");
            // Index 0 is what the item click listener uses to recognise the add button.
            addItem.setIndex(0);
            items.add(addItem);
        }

        if (photoUrls == null) {
            return items;
        }

        for (int i = 0; i < photoUrls.size(); i++) {
            UploadPhotoBean photoItem = new UploadPhotoBean();
            photoItem.setAddIcon(false);
            photoItem.setImgUrl(photoUrls.get(i));
            photoItem.setIndex(photoIndex);
            items.add(photoItem);
            photoIndex++;
        }
        return items;
    }

    /**
     * Hides the keyboard for every text input, since any one of them may hold focus.
     */
    public final void hideSoftKeyboards() {
        AppUtils.hideKeyboard(this, startAddressInputEt);
        AppUtils.hideKeyboard(this, endAddressInputEt);
        AppUtils.hideKeyboard(this, peopleNumberInputEt);
        AppUtils.hideKeyboard(this, peopleBudgetInputEt);
        AppUtils.hideKeyboard(this, travelGuideContentEt);
    }

    @Override
    public void logMessage(String msg) {
        showProgressDialog(false);
        showToast(msg);
    }

    @Override
    public boolean isEnabled() {
        // Reports false once the activity is finishing.
        return !isFinishing();
    }

    @Override
    public void onDestroy() {
        // Events are posted before super.onDestroy, and only for the outcome that actually
        // happened during this page's life.
        if (planCreated) {
            EventBusHolder.getBus().post(new PageState(115));
        }
        if (planModified) {
            EventBusHolder.getBus().post(new PageState(118));
        }
        super.onDestroy();
    }
}
