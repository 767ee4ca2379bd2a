package com.tortedor.wjcommon.bean.dialog;

/**
 * What TempleateDialog shows: title, content, the right (confirm) and left (cancel) button texts and
 * the type that picks the text colours. Callers name the same fields in several ways: the content is
 * also set as the message, the left text as the cancel or left button text, the right text as the
 * confirm or right button text, and the type as the style, button type, count, mode or style, or
 * dialog type.
 */
public class DialogConfig {

    private String title;
    private String content;
    private String rightText;
    private String cancelText;
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMessage(String message) {
        setContent(message);
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setConfirmText(String confirmText) {
        setRightText(confirmText);
    }

    public void setRightButtonText(String rightButtonText) {
        setRightText(rightButtonText);
    }

    public String getCancelText() {
        return cancelText;
    }

    public String getLeftText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setLeftText(String leftText) {
        setCancelText(leftText);
    }

    public void setLeftButtonText(String leftButtonText) {
        setCancelText(leftButtonText);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStyle(int style) {
        setType(style);
    }

    public void setButtonType(int buttonType) {
        setType(buttonType);
    }

    public void setButtonCount(int buttonCount) {
        setType(buttonCount);
    }

    public void setButtonMode(int buttonMode) {
        setType(buttonMode);
    }

    public void setMode(int mode) {
        setType(mode);
    }

    public void setButtonStyle(int buttonStyle) {
        setType(buttonStyle);
    }

    public void setDialogType(int dialogType) {
        setType(dialogType);
    }
}
