/*
 * Looks up each view field of UserInvitationActivity by its id in a source view and assigns it,
 * and unbind later sets every one of those fields back to null. All lookups happen in the
 * constructor, so every id must be present in the layout when binding runs. Each binding can be
 * unbound only once.
 */
package com.lt.lutu.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lt.lutu.R;
import com.youth.banner.Banner;

import butterknife.internal.Utils;

/**
 * ButterKnife Unbinder for the activity. It holds its target only from construction until unbind.
 */
public class UserInvitationActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which is how a second unbind is detected.
     */
    public UserInvitationActivity target;

    /**
     * findRequiredViewAsType finds the id under source and casts it to the given class. The quoted
     * field name appears only in the error raised when the view is absent or of another type, so a
     * layout mismatch fails here at bind time rather than later in initView.
     */
    public UserInvitationActivity_ViewBinding(UserInvitationActivity target, View source) {
        this.target = target;

        // Each assignment is independent of the others, so their order carries no meaning.
        target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_user_invitation_backBtn, "field 'backBtnIV'", ImageView.class);
        target.moreOptionBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_user_invitation_moreOptionBtn, "field 'moreOptionBtnIV'", ImageView.class);
        target.petIconContentCb = Utils.findRequiredViewAsType(source, R.id.cb_user_invitation_petIcon, "field 'petIconContentCb'", Banner.class);
        target.userHeaderIv = Utils.findRequiredViewAsType(source, R.id.iv_user_invitation_userHeader, "field 'userHeaderIv'", ImageView.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_invitation_userName, "field 'userNameTv'", TextView.class);
        target.releaseTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_user_invitation_releaseTime, "field 'releaseTimeTv'", TextView.class);
        target.goWithBtnTv = Utils.findRequiredViewAsType(source, R.id.tv_user_invitation_goWithBtn, "field 'goWithBtnTv'", TextView.class);
        target.peopleNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_user_invitation_peopleNumberContent, "field 'peopleNumberTv'", TextView.class);
        target.registedNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_user_invitation_registeredContent, "field 'registedNumberTv'", TextView.class);
        target.peopleBudgetTv = Utils.findRequiredViewAsType(source, R.id.tv_user_invitation_budgetContent, "field 'peopleBudgetTv'", TextView.class);
        target.costWayTv = Utils.findRequiredViewAsType(source, R.id.tv_user_invitation_costWayContent, "field 'costWayTv'", TextView.class);
        target.startAddressContentTv = Utils.findRequiredViewAsType(source, R.id.tv_user_invitation_startAddressContent, "field 'startAddressContentTv'", TextView.class);
        target.endAddressContentTv = Utils.findRequiredViewAsType(source, R.id.tv_user_invitation_endAddressContent, "field 'endAddressContentTv'", TextView.class);
        target.travelTimeContentTv = Utils.findRequiredViewAsType(source, R.id.tv_user_invitation_travelTimeContent, "field 'travelTimeContentTv'", TextView.class);
        target.introContentTv = Utils.findRequiredViewAsType(source, R.id.tv_user_invitation_intro, "field 'introContentTv'", TextView.class);
        target.registeredHeaderRv = Utils.findRequiredViewAsType(source, R.id.rv_user_invitation_registeredContent, "field 'registeredHeaderRv'", RecyclerView.class);
        target.goWithNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_user_invitation_goWithNumber, "field 'goWithNumberTv'", TextView.class);
        target.lockAtFriendsTv = Utils.findRequiredViewAsType(source, R.id.tv_user_invitation_lockAtFriends, "field 'lockAtFriendsTv'", TextView.class);
        target.commentBtnTv = Utils.findRequiredViewAsType(source, R.id.tv_user_invitation_commentLabel, "field 'commentBtnTv'", TextView.class);
        target.commentContentRv = Utils.findRequiredViewAsType(source, R.id.rv_user_invitation_commentContent, "field 'commentContentRv'", RecyclerView.class);
        target.commentGroupLayout = Utils.findRequiredViewAsType(source, R.id.view_user_invitation_comment_group, "field 'commentGroupLayout'", Group.class);
        target.inputCommentGroupLayout = Utils.findRequiredViewAsType(source, R.id.view_user_invitation_inputComment_group, "field 'inputCommentGroupLayout'", Group.class);

        // The two placeholders are plain View fields, so they use findRequiredView, which checks
        // only that the view is present.
        target.emptyPlaceHolderView = Utils.findRequiredView(source, R.id.view_user_invitation_comment_placeHolder, "field 'emptyPlaceHolderView'");
        target.inputCommentContentEt = Utils.findRequiredViewAsType(source, R.id.et_comment_sendInput, "field 'inputCommentContentEt'", EditText.class);
        target.releaseInvitationBtnTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_releaseBtn, "field 'releaseInvitationBtnTv'", TextView.class);

        target.moreOperationGroup = Utils.findRequiredViewAsType(source, R.id.view_user_invitation_comment_moreGroup, "field 'moreOperationGroup'", Group.class);
        target.moreOperationPlaceHolderView = Utils.findRequiredView(source, R.id.view_user_invitation_comment_morePlaceHolder, "field 'moreOperationPlaceHolderView'");
        target.moreOperationEditBtnTv = Utils.findRequiredViewAsType(source, R.id.tv_invitation_dialog_editBtn, "field 'moreOperationEditBtnTv'", TextView.class);
        target.moreOperationDeleteBtnTv = Utils.findRequiredViewAsType(source, R.id.tv_invitation_dialog_cancelBtn, "field 'moreOperationDeleteBtnTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field cleared before anything else, so calling
        // unbind twice throws IllegalStateException instead of clearing again.
        UserInvitationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled, dropping the activity's references to its views. Code that
        // reads these fields after unbind finds null.
        target.backBtnIV = null;
        target.moreOptionBtnIV = null;
        target.petIconContentCb = null;
        target.userHeaderIv = null;
        target.userNameTv = null;
        target.releaseTimeTv = null;
        target.goWithBtnTv = null;
        target.peopleNumberTv = null;
        target.registedNumberTv = null;
        target.peopleBudgetTv = null;
        target.costWayTv = null;
        target.startAddressContentTv = null;
        target.endAddressContentTv = null;
        target.travelTimeContentTv = null;
        target.introContentTv = null;
        target.registeredHeaderRv = null;
        target.goWithNumberTv = null;
        target.lockAtFriendsTv = null;
        target.commentBtnTv = null;
        target.commentContentRv = null;
        target.commentGroupLayout = null;
        target.inputCommentGroupLayout = null;
        target.emptyPlaceHolderView = null;
        target.inputCommentContentEt = null;
        target.releaseInvitationBtnTv = null;
        target.moreOperationGroup = null;
        target.moreOperationPlaceHolderView = null;
        target.moreOperationEditBtnTv = null;
        target.moreOperationDeleteBtnTv = null;
    }
}
