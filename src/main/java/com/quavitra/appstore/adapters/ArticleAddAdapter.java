/*
 * Edits an article held as a list of blocks, each a TEXT, IMAGE or APP ArticleItemModel, shown by
 * toggling three sub-layouts of one row layout. Typed text flows back into the models: each row's
 * EditText carries its model as a tag and gains this adapter as its TextWatcher while focused.
 * onTextChanged then writes the full text into the model tagged on focusedEditText. Each row's
 * add-text, add-image, add-app and delete buttons get the item's list index as a tag and share
 * four listeners supplied from outside, which read that tag to know where to act.
 */
package com.quavitra.appstore.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavitra.appstore.R;
import com.quavitra.appstore.models.ArticleItemModel;
import com.quavitra.appstore.models.ArticleItemType;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ArticleAddAdapter extends BaseQuickAdapter<ArticleItemModel, BaseViewHolder> implements TextWatcher {

    /**
     * Assigned from outside before binding. Each listener receives the clicked button, whose tag
     * is the Integer index of its row (or -1 if the item was not found).
     */
    public View.OnClickListener addTextListener;
    public View.OnClickListener addImageListener;
    public View.OnClickListener addAppListener;
    public View.OnClickListener deleteListener;

    /**
     * The EditText that last gained focus. onTextChanged casts its tag to ArticleItemModel, so it
     * must only point at a text-block field bound by convert.
     */
    public EditText focusedEditText;
    public RequestOptions placeholderOptions;

    public ArticleAddAdapter(int layoutResId, List<ArticleItemModel> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder holder, ArticleItemModel item) {
        ArticleItemType articleItemType = item.type;
        if (articleItemType == ArticleItemType.TEXT) {
            holder.setGone(R.id.text_layout, false);
            holder.setGone(R.id.image_layout, true);
            holder.setGone(R.id.app_layout, true);
            EditText editText = holder.getView(R.id.text);
            // The watcher is attached only while the field is focused and removed on focus loss.
            // This way setText on an unfocused row during binding does not reach onTextChanged.
            editText.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    focusedEditText = editText;
                    editText.addTextChangedListener(this);
                } else {
                    editText.removeTextChangedListener(this);
                }
            });
            // Pastes the last item of the primary clip, coerced to text, at the end of the field.
            // requestFocus runs first so the focus listener attaches the watcher and the pasted
            // text also reaches the model.
            holder.getView(R.id.paste).setOnClickListener(v -> {
                ClipboardManager clipboard = (ClipboardManager) getContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                assert clipboard != null;
                ClipData clip = clipboard.getPrimaryClip();
                if (clip != null) {
                    int count = clip.getItemCount();
                    CharSequence paste = null;
                    if (count > 0) {
                        paste = clip.getItemAt(count - 1).coerceToText(getContext());
                    }
                    editText.requestFocus();
                    editText.setSelection(editText.getText().length());
                    editText.getText().insert(editText.getSelectionStart(), paste);
                }
            });
            editText.setText(item.content);
            // The tag links the field back to its model; onTextChanged relies on it to store
            // edits.
            editText.setTag(item);
        } else if (articleItemType == ArticleItemType.IMAGE) {
            holder.setGone(R.id.text_layout, true);
            holder.setGone(R.id.image_layout, false);
            holder.setGone(R.id.app_layout, true);
            ImageView imageView = holder.getView(R.id.image);
            // IMAGE blocks read the image location from the filePath attribute. APP blocks below
            // read the logo, title, description and star text from their app_* attributes.
            String url = item.attrs.get("filePath");
            Context context = getContext();
            Glide.with(context).load(url)
                    .apply(placeholderOptions).into(imageView);
        } else if (articleItemType == ArticleItemType.APP) {
            holder.setGone(R.id.text_layout, true);
            holder.setGone(R.id.image_layout, true);
            holder.setGone(R.id.app_layout, false);
            ImageView imageView = holder.getView(R.id.app_logo);
            String url = item.attrs.get("app_logo_url");
            Context context = getContext();
            Glide.with(context).load(url)
                    .apply(placeholderOptions).into(imageView);
            holder.setText(R.id.app_title, item.attrs.get("app_title"));
            holder.setText(R.id.app_desc, item.attrs.get("app_desc"));
            holder.setText(R.id.app_star, item.attrs.get("app_star"));
        }
        // Scans getData() with equals() and takes the first match, giving -1 when the item is
        // absent. This adds one linear pass per bind, so the index stays current after inserts and
        // deletes shift rows.
        int index = -1;
        int i = 0;
        for (ArticleItemModel itemModel : getData()) {
            if (itemModel.equals(item)) {
                index = i;
                break;
            }
            i++;
        }
        // Every row's four buttons carry the same index tag, so the shared listeners can tell rows
        // apart.
        holder.getView(R.id.add_text).setTag(index);
        holder.getView(R.id.add_text).setOnClickListener(addTextListener);
        holder.getView(R.id.add_image).setTag(index);
        holder.getView(R.id.add_image).setOnClickListener(addImageListener);
        holder.getView(R.id.add_app).setTag(index);
        holder.getView(R.id.add_app).setOnClickListener(addAppListener);
        holder.getView(R.id.delete).setTag(index);
        holder.getView(R.id.delete).setOnClickListener(deleteListener);
    }

    /**
     * Required by TextWatcher; only onTextChanged does work.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // s holds the whole field text, so the model's content is replaced in full on every
        // change, not patched.
        if (focusedEditText != null) {
            ArticleItemModel item = (ArticleItemModel) focusedEditText.getTag();
            item.content = s.toString();
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

}
