/*
 * Groups what was read for one person: the list row with its id, the name, and lists of phones,
 * mail addresses, companies, web sites and addresses. Every typed item carries a selected flag.
 * The getSelected methods return the first flagged item of a list, and the getDisplay methods turn
 * that item into a string, or "" when there is none. Sections can be set later through the
 * setters, so a ContactsInfo may start with only its row and be filled in step by step.
 */
package jp.co.lorletia.android.tepra2.contacts;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * 連絡先情報（連絡先プロバイダから読み込んだ一人分）
 */
public class ContactsInfo {

    /**
     * 連絡先一覧の一件
     */
    public static class Contacts {
        private long id;
        private String displayName;
        /**
         * Starts false; only setChecked changes it.
         */
        private boolean isChecked;

        public Contacts(long id, String displayName) {
            this.id = id;
            this.displayName = displayName;
        }

        public long getId() {
            return id;
        }

        public String getDisplayName() {
            return displayName;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }

    /**
     * 氏名
     */
    public static class Name {
        private String displayName;
        private String givenName;
        private String familyName;
        /**
         * Starts false; Name is not a TypedItem, so selected() never looks at it.
         */
        private boolean isSelected;

        public Name(String displayName, String givenName, String familyName) {
            this.displayName = displayName;
            this.givenName = givenName;
            this.familyName = familyName;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getGivenName() {
            return givenName;
        }

        public String getFamilyName() {
            return familyName;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    /**
     * 種別付きの項目。type と label はプロバイダの data2 と data3（type 0 のときだけ label が意味を持つ）。
     */
    static class TypedItem {
        /**
         * Kept exactly as given, with no null handling, unlike the value fields of the subclasses.
         */
        private int type;
        private String label;
        /**
         * Starts false. selected() returns the first item in list order with this set, so when
         * several are set the later ones never show.
         */
        private boolean isSelected;

        TypedItem(int type, String label) {
            this.type = type;
            this.label = label;
        }

        public int getType() {
            return type;
        }

        public String getLabel() {
            return label;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    /**
     * 電話番号
     */
    public static class Phone extends TypedItem {
        private String number;

        public Phone(String number, int type, String label) {
            super(type, label);
            // text() turns a null number into "", so getNumber never returns null; the same holds
            // for every value field of the subclasses below.
            this.number = text(number);
        }

        public String getNumber() {
            return number;
        }
    }

    /**
     * メールアドレス
     */
    public static class MailAddress extends TypedItem {
        private String mailAddress;

        public MailAddress(String mailAddress, int type, String label) {
            super(type, label);
            this.mailAddress = text(mailAddress);
        }

        public String getMailAddress() {
            return mailAddress;
        }
    }

    /**
     * 会社
     */
    public static class Company extends TypedItem {
        private String company;

        public Company(String company, int type, String label) {
            super(type, label);
            this.company = text(company);
        }

        public String getCompany() {
            return company;
        }
    }

    /**
     * URL
     */
    public static class WebSiteURL extends TypedItem {
        private String url;

        public WebSiteURL(String url, int type, String label) {
            super(type, label);
            this.url = text(url);
        }
    }

    /**
     * 住所。missing parts read as "", since the vCard and the formatted address join every part.
     */
    public static class Address extends TypedItem {
        private String formattedAddress;
        private String street;
        private String pobox;
        private String neighborhood;
        private String city;
        private String region;
        private String postcode;
        private String country;

        public Address(String formattedAddress, int type, String label, String street, String pobox,
                       String neighborhood, String city, String region, String postcode, String country) {
            super(type, label);
            // Every part goes through text(): a row with only a city reads street "" and city as
            // given, so code that joins the parts need not check for null.
            this.formattedAddress = text(formattedAddress);
            this.street = text(street);
            this.pobox = text(pobox);
            this.neighborhood = text(neighborhood);
            this.city = text(city);
            this.region = text(region);
            this.postcode = text(postcode);
            this.country = text(country);
        }

        public String getFormattedAddress() {
            return formattedAddress;
        }

        public String getStreet() {
            return street;
        }

        public String getPobox() {
            return pobox;
        }

        public String getNeighborhood() {
            return neighborhood;
        }

        public String getCity() {
            return city;
        }

        public String getRegion() {
            return region;
        }

        public String getPostcode() {
            return postcode;
        }
    }

    /**
     * contacts is the only field the one-argument constructor sets; the name, photo and every list
     * start null.
     */
    private Contacts contacts;
    private ArrayList<Address> addressList;
    private ArrayList<Company> companyList;
    private Name name;
    private ArrayList<Phone> phoneList;
    private ArrayList<MailAddress> mailAddressList;
    private Bitmap photo;
    private ArrayList<WebSiteURL> webSite;

    /**
     * Leaves every section null, so each getSelected method returns null and each getDisplay
     * method returns "".
     */
    public ContactsInfo(Contacts contacts) {
        this.contacts = contacts;
    }

    /**
     * The sections follow the order of ContactsSetting; null means the section was not read.
     */
    public ContactsInfo(Contacts contacts, ArrayList<Address> addressList, ArrayList<Company> companyList,
                        Name name, ArrayList<Phone> phoneList, ArrayList<MailAddress> mailAddressList,
                        Bitmap photo, ArrayList<WebSiteURL> webSite) {
        this.contacts = contacts;
        this.addressList = addressList;
        this.companyList = companyList;
        this.name = name;
        this.phoneList = phoneList;
        this.mailAddressList = mailAddressList;
        this.photo = photo;
        this.webSite = webSite;
    }

    public Contacts getContacts() {
        return contacts;
    }

    public Name getName() {
        return name;
    }

    /**
     * Setters replace the whole reference; the caller's object is stored as is, so later changes
     * to a passed list show here too.
     */
    public void setName(Name name) {
        this.name = name;
    }

    public ArrayList<Address> getAddressList() {
        return addressList;
    }

    public void setAddressList(ArrayList<Address> addressList) {
        this.addressList = addressList;
    }

    public ArrayList<Company> getCompanyList() {
        return companyList;
    }

    public void setCompanyList(ArrayList<Company> companyList) {
        this.companyList = companyList;
    }

    public ArrayList<Phone> getPhoneList() {
        return phoneList;
    }

    public void setPhoneList(ArrayList<Phone> phoneList) {
        this.phoneList = phoneList;
    }

    public ArrayList<MailAddress> getMailAddressList() {
        return mailAddressList;
    }

    public void setMailAddressList(ArrayList<MailAddress> mailAddressList) {
        this.mailAddressList = mailAddressList;
    }

    public void setWebSite(ArrayList<WebSiteURL> webSite) {
        this.webSite = webSite;
    }

    /** 選択中の項目（なければ null） */
    public Phone getSelectedPhone() {
        // Walks phoneList through selected(), so a null list and a list with nothing selected both
        // give null.
        return selected(phoneList);
    }

    public MailAddress getSelectedMailAddress() {
        return selected(mailAddressList);
    }

    public Address getSelectedAddress() {
        return selected(addressList);
    }

    public Company getSelectedCompany() {
        return selected(companyList);
    }

    /** 表示用の文字列（なければ ""） */
    public String getDisplayName() {
        // A null name gives "" without calling makeFormattedName; otherwise the formatting is left
        // to ContactsOperation.
        return name != null ? ContactsOperation.makeFormattedName(name) : "";
    }

    public String getDisplayAddress() {
        // Only the selected address is formatted; the other addresses in the list are ignored.
        Address address = getSelectedAddress();
        return address != null ? ContactsOperation.makeFormattedAddress(address) : "";
    }

    public String getDisplayCompany() {
        Company company = getSelectedCompany();
        // The company text is already "" when the source value was null, so "" also comes back for
        // a selected company with no name.
        return company != null ? company.getCompany() : "";
    }

    public String getDisplayPhone() {
        Phone phone = getSelectedPhone();
        return phone != null ? phone.getNumber() : "";
    }

    public String getDisplayMail() {
        MailAddress mailAddress = getSelectedMailAddress();
        return mailAddress != null ? mailAddress.getMailAddress() : "";
    }

    /** The first item marked selected, or null for none or no list. */
    private static <T extends TypedItem> T selected(ArrayList<T> list) {
        if (list != null) {
            for (T item : list) {
                if (item.isSelected()) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Maps null to "" and passes every other string through unchanged, including "".
     */
    private static String text(String s) {
        return s != null ? s : "";
    }
}
