/*
 * Holds seven yes/no choices for which contact fields to read. The one-argument constructor picks
 * defaults from the source type, and clone makes a field-by-field copy. The flags are plain
 * accessors with no validation, and the class is serializable so the choices can be stored and
 * restored.
 */
package jp.co.lorletia.android.tepra2.contacts;

import java.io.Serializable;

/**
 * 連絡先の読み込み設定
 */
public class ContactsSetting implements Cloneable, Serializable {

    /**
     * Deserialization compares this value with the one in the stored stream, so changing it makes
     * earlier saved settings unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Selects which defaults the one-argument constructor applies.
     */
    public enum ContactsType {Contacts, QRCode}

    private boolean isSelectAddress; // 住所
    private boolean isSelectCompany; // 会社・部署・役職
    private boolean isSelectName; // 氏名
    private boolean isSelectPhone; // 電話
    private boolean isSelectMail; // メール
    private boolean isSelectPhoto; // 写真
    private boolean isSelectUrl; // URL

    /**
     * QRCode starts with name and phone selected. Any other value, Contacts or null alike, selects
     * only the name. Every flag not set here stays false.
     */
    public ContactsSetting(ContactsType type) {
        if (type == ContactsType.QRCode) {
            this.isSelectName = true;
            this.isSelectPhone = true;
        } else {
            this.isSelectName = true;
        }
    }

    /**
     * The arguments follow the field order, and clone passes them in that same order; swapping two
     * parameters would silently swap flags in copies.
     */
    public ContactsSetting(
        boolean isSelectAddress,
        boolean isSelectCompany,
        boolean isSelectName,
        boolean isSelectPhone,
        boolean isSelectMail,
        boolean isSelectPhoto,
        boolean isSelectUrl) {
        this.isSelectAddress = isSelectAddress;
        this.isSelectCompany = isSelectCompany;
        this.isSelectName = isSelectName;
        this.isSelectPhone = isSelectPhone;
        this.isSelectMail = isSelectMail;
        this.isSelectPhoto = isSelectPhoto;
        this.isSelectUrl = isSelectUrl;
    }

    /**
     * 設定をコピーする
     */
    public ContactsSetting clone() {
        // Builds a new instance from the current flags instead of calling super.clone. Because
        // every field is a boolean, later changes to the copy never reach this object.
        return new ContactsSetting(
            isSelectAddress,
            isSelectCompany,
            isSelectName,
            isSelectPhone,
            isSelectMail,
            isSelectPhoto,
            isSelectUrl
        );
    }

    /**
     * Getters and setters read and write the flags directly with no checks.
     */
    public boolean isSelectAddress() {
        return isSelectAddress;
    }

    public void setSelectAddress(boolean selectAddress) {
        isSelectAddress = selectAddress;
    }

    public boolean isSelectCompany() {
        return isSelectCompany;
    }

    public void setSelectCompany(boolean selectCompany) {
        isSelectCompany = selectCompany;
    }

    public boolean isSelectName() {
        return isSelectName;
    }

    public void setSelectName(boolean selectName) {
        isSelectName = selectName;
    }

    public boolean isSelectPhone() {
        return isSelectPhone;
    }

    public void setSelectPhone(boolean selectPhone) {
        isSelectPhone = selectPhone;
    }

    public boolean isSelectMail() {
        return isSelectMail;
    }

    public void setSelectMail(boolean selectMail) {
        isSelectMail = selectMail;
    }

    public boolean isSelectPhoto() {
        return isSelectPhoto;
    }

    public void setSelectPhoto(boolean selectPhoto) {
        isSelectPhoto = selectPhoto;
    }

    public boolean isSelectUrl() {
        return isSelectUrl;
    }

}
