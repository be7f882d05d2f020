/*
 * Reads Android contacts through the ContentResolver and renders them as vCard 3.0 text or as
 * multi-line display strings. The getContactsList overloads return Contacts entries (id and
 * display name), either for every contact or for those matching a search string.
 * getContactsInfo(ContactsSetting, ArrayList) then fills a ContactsInfo per contact with only the
 * kinds the setting selects. makeVcardText and makeContactsString turn that data into output text.
 * The four TypeString tables map Android type constants to vCard TYPE parameters and display
 * labels through getVcardTypeString and getDisplayTypeString. The getAllType flag, fixed at
 * construction, decides whether each per-kind loader keeps every row or only the first.
 */
package jp.co.lorletia.android.tepra2.contacts;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Locale;

import jp.co.lorletia.android.tepra2.contacts.ContactsInfo.Contacts;

/**
 * 連絡先を取得
 */
public class ContactsOperation {

	/**
	 * Framing lines of the vCard: makeVcardText writes BEGIN and VERSION first and END last, each
	 * followed by CR.
	 */
	public static final String BEGIN = "BEGIN:VCARD";
	public static final String END = "END:VCARD";
	public static final String VERSION = "VERSION:3.0";
	/**
	 * Property names that start each content line; N and FN are written as a pair, and only when
	 * the contact has a Name.
	 */
	public static final String NAME = "N";
	public static final String TEL = "TEL";
	public static final String ORG = "ORG";
	public static final String EMAIL = "EMAIL";
	public static final String ADR = "ADR";

	public static final String FULL_NAME = "FN";
	/**
	 * Every content line written here ends with a bare line feed, not CR LF.
	 */
	public static final String CR = "\n";
	/**
	 * Prefix for each type parameter; a TypeString with two words emits it twice, e.g.
	 * "TYPE=WORK;TYPE=FAX".
	 */
	public static final String TYPE = "TYPE=";

	// VCard type string.
	/** Work */
	public static final String PARAM_TYPE_WORK = "WORK";
	/** Home */
	public static final String PARAM_TYPE_HOME = "HOME";

	/** Cell */
	public static final String PARAM_TYPE_CELL = "CELL";

	/** FAX */
	public static final String PARAM_TYPE_FAX = "FAX";
	/** MSG */
	public static final String PARAM_TYPE_MSG = "MSG";
	/** Work FAX */
	public static final String PARAM_TYPE_WORK_FAX = PARAM_TYPE_WORK + " "
			+ PARAM_TYPE_FAX;
	/** Home FAX */
	public static final String PARAM_TYPE_HOME_FAX = PARAM_TYPE_HOME + " "
			+ PARAM_TYPE_FAX;
	/** ISDN */
	public static final String PARAM_TYPE_ISDN = "ISDN";
	/** PAGER */
	public static final String PARAM_TYPE_PAGER = "PAGER";
	/** TLX */
	public static final String PARAM_TYPE_TLX = "TLX";

	/** VOICE */
	public static final String PARAM_TYPE_VOICE = "VOICE";

	public static final String PARAM_TYPE_CAR = "CAR";
	/** PREF Preferred */
	public static final String PARAM_TYPE_PREF = "PREF";

	private static final String TAG = "ContactsOperation";
    /**
     * Phone type table: the first entry whose number equals the row's type wins. Types missing
     * from a table fall back to the custom-label rule in getVcardTypeString and
     * getDisplayTypeString. Entries with an empty word give an empty display label.
     */
    public static final TypeString[] PHONE_TYPE_CONVERSION = {
            new TypeString(Phone.TYPE_HOME, PARAM_TYPE_HOME),
            new TypeString(Phone.TYPE_MOBILE, PARAM_TYPE_CELL),
            new TypeString(Phone.TYPE_WORK, PARAM_TYPE_WORK),
            new TypeString(Phone.TYPE_FAX_WORK, PARAM_TYPE_WORK, PARAM_TYPE_FAX),
            new TypeString(Phone.TYPE_FAX_HOME, PARAM_TYPE_HOME, PARAM_TYPE_FAX),
            new TypeString(Phone.TYPE_PAGER, PARAM_TYPE_PAGER),
            new TypeString(Phone.TYPE_OTHER, PARAM_TYPE_VOICE),
            new TypeString(Phone.TYPE_CALLBACK, ""),
            new TypeString(Phone.TYPE_CAR, PARAM_TYPE_CAR),
            new TypeString(Phone.TYPE_COMPANY_MAIN, PARAM_TYPE_WORK + "", PARAM_TYPE_PREF + ""),
            new TypeString(Phone.TYPE_ISDN, PARAM_TYPE_ISDN + ""),
            new TypeString(Phone.TYPE_MAIN, PARAM_TYPE_PREF + ""),
            new TypeString(Phone.TYPE_OTHER_FAX, PARAM_TYPE_FAX + ""),
            new TypeString(Phone.TYPE_RADIO, ""),
            new TypeString(Phone.TYPE_TELEX, PARAM_TYPE_TLX + ""),
            new TypeString(Phone.TYPE_TTY_TDD, ""),
            new TypeString(Phone.TYPE_WORK_MOBILE, PARAM_TYPE_WORK + "", PARAM_TYPE_CELL + ""),
            new TypeString(Phone.TYPE_WORK_PAGER, PARAM_TYPE_WORK + "", PARAM_TYPE_PAGER + ""),
            new TypeString(Phone.TYPE_ASSISTANT, ""),
            new TypeString(Phone.TYPE_MMS, PARAM_TYPE_MSG + ""),
    };

    /**
     * Email types; TYPE_OTHER carries an empty word, so its display label is empty.
     */
    public static final TypeString[] MAIL_TYPE_CONVERSION = {
            new TypeString(Email.TYPE_HOME, PARAM_TYPE_HOME),
            new TypeString(Email.TYPE_WORK, PARAM_TYPE_WORK),
            new TypeString(Email.TYPE_OTHER, ""),
            new TypeString(Email.TYPE_MOBILE, PARAM_TYPE_CELL),
    };
    /**
     * Postal address types, looked up when writing the ADR line.
     */
    public static final TypeString[] ADDRESS_TYPE_CONVERSION = {
            new TypeString(StructuredPostal.TYPE_HOME, PARAM_TYPE_HOME),
            new TypeString(StructuredPostal.TYPE_WORK, PARAM_TYPE_WORK),
            new TypeString(StructuredPostal.TYPE_OTHER, ""),
    };
    /**
     * Organization types, looked up when writing the ORG line.
     */
    public static final TypeString[] COMPANY_TYPE_CONVERSION = {
            new TypeString(Organization.TYPE_WORK, PARAM_TYPE_WORK),
            new TypeString(Organization.TYPE_OTHER, ""),
    };

    /**
     * Pairs one Android type constant with one or two vCard type words; typeStr2 is null for
     * single-word entries and is then left out of both renderings.
     */
    static class TypeString {
        int number;
        String typeStr1;
        String typeStr2;

        TypeString(int number, String typeStr) {
            this.number = number;
            typeStr1 = typeStr;
            typeStr2 = null;
        }

        TypeString(int number, String typeStr1, String typeStr2) {
            this.number = number;
            this.typeStr1 = typeStr1;
            this.typeStr2 = typeStr2;
        }

        /**
         * Builds the parameter text for a content line, e.g. TYPE_COMPANY_MAIN gives
         * "TYPE=WORK;TYPE=PREF" and TYPE_HOME gives "TYPE=HOME".
         */
        public String getVCardType() {
            String str = TYPE + typeStr1;
            if (typeStr2 != null) {
                str += ";" + TYPE + typeStr2;
            }

            return str;
        }

        /**
         * Same words joined by a space for on-screen use, e.g. "WORK PREF" for TYPE_COMPANY_MAIN.
         */
        public String getDisplayType() {
            String str = typeStr1;
            if (typeStr2 != null) {
                str += " " + typeStr2;
            }

            return str;
        }

        // set//get
        public int getNumber() {
            return number;
        }

        /**
         * Instances live in the shared static tables, so changing the number here changes lookups
         * for every caller.
         */
        public void setNumber(int number) {
            this.number = number;
        }
    }


	/**
	 * Source of the ContentResolver for every query and of the permission check.
	 */
	private Context context;

	/**
	 * When false, each detail loader keeps only the first row of its kind and marks it selected.
	 * When true, every row is kept and only URLs get a default selection.
	 */
	private boolean getAllType = false;

	public ContactsOperation(Context context) {
		this.context = context;
	}

	public ContactsOperation(Context context, boolean getAllType) {
		this.context = context;
		this.getAllType = getAllType;
	}

	/**
	 * VCard形式のテキストを作成します。
	 * 
	 * @param cs
	 *            連絡先情報セッティング
	 * @param c
	 *            連絡先情報
	 * @return VCard形式のテキスト
	 */
	public String makeVcardText(ContactsSetting cs, ContactsInfo c) {
		// Lines are written in a fixed order: name, phone, mail, address, company. A section is
		// skipped entirely when it is not selected or has no value.
		StringBuffer text = new StringBuffer();
		text.append(BEGIN);
		text.append(CR);
		text.append(VERSION);
		text.append(CR);
		if(cs.isSelectName()) {
			// name , displayName(fullName)
			ContactsInfo.Name name = c.getName();
			if (name != null) {
				// N holds family and given name followed by three empty components, e.g. family
				// "F" and given "G" give "N:F;G;;;". Null parts become empty strings.
				text.append(NAME);
				text.append(":");
				text.append(name.getFamilyName() != null ? name.getFamilyName() : "");
				text.append(";");
				text.append(name.getGivenName() != null ? name.getGivenName() : "");
				text.append(";;;");
				text.append(CR);
				text.append(FULL_NAME);
				text.append(":");
				text.append(name.getDisplayName() != null ? name.getDisplayName() : "");
				text.append(CR);
			}
		}
		if(cs.isSelectPhone()) {
			// phone
			ContactsInfo.Phone phone = c.getSelectedPhone();
			if (phone != null) {
				text.append(TEL);
				// An empty type string adds no parameter, giving "TEL:number". A non-empty one
				// gives e.g. "TEL;TYPE=CELL:number".
				String typeStr = getVcardTypeString(phone.getType(),phone.getLabel(), PHONE_TYPE_CONVERSION);
				if(!typeStr.equals("")) {
					text.append(";");
					text.append(typeStr);}
				text.append(":");
				text.append(phone.getNumber());
				text.append(CR);
			}
		}
		if(cs.isSelectMail()) {
			// mail
			ContactsInfo.MailAddress mailAddress = c.getSelectedMailAddress();
			if (mailAddress != null) {
				text.append(EMAIL);
				String typeStr = getVcardTypeString(mailAddress.getType(),mailAddress.getLabel(), MAIL_TYPE_CONVERSION);
				if(!typeStr.equals("")) {
					text.append(";");
					text.append(typeStr);}
				text.append(":");
				text.append(mailAddress.getMailAddress());
				text.append(CR);
			}
		}
		if(cs.isSelectAddress()) {
			// address
			ContactsInfo.Address address = c.getSelectedAddress();
			if (address != null) {
				text.append(ADR);
				String typeStr = getVcardTypeString(address.getType(),address.getLabel(), ADDRESS_TYPE_CONVERSION);
				if(!typeStr.equals("")) {
					text.append(";");
					text.append(typeStr);}
				text.append(":");
				// ADR components follow the vCard order post office box, extended (neighborhood),
				// street, city, region, postal code. The trailing ";" leaves the country component
				// empty.
				text.append(address.getPobox());
				text.append(";");
				text.append(address.getNeighborhood());
				text.append(";");
				// Line breaks inside the street become the two characters backslash and n, so a
				// multi-line street stays on one content line.
				String st = address.getStreet().replace("\n", "\\n");
				text.append(st);
				text.append(";");
				text.append(address.getCity());
				text.append(";");
				text.append(address.getRegion());
				text.append(";");
				text.append(address.getPostcode());
				text.append(";");
				text.append(CR);
			}
		}
		if(cs.isSelectCompany()) {
			// company
			ContactsInfo.Company company = c.getSelectedCompany();
			if (company != null) {
				text.append(ORG);
				String typeStr = getVcardTypeString(company.getType(),company.getLabel(), COMPANY_TYPE_CONVERSION);
				if(!typeStr.equals("")) {
					text.append(";");
					text.append(typeStr);}
				text.append(":");
				text.append(company.getCompany());
				text.append(CR);
			}
		}

		// END closes the card even when no section was selected, giving a card with only BEGIN,
		// VERSION and END.
		text.append(END);
		text.append(CR);

		return text.toString();
	}

	/**
	 * Scans the table linearly and returns the first match's parameter text. With no match, type 0
	 * (the contacts provider's custom type) and a non-null label yield a quoted label, e.g. label
	 * "Lab" gives TYPE="Lab". Any other unmatched type yields "", which callers treat as no
	 * parameter.
	 */
	private static String getVcardTypeString(int type, String label, TypeString[] convertion) {
		String typeStr = "";
		for (int i = 0; i< convertion.length;i++) {
			TypeString ts = convertion[i];
			if (type == ts.getNumber()) {
				return ts.getVCardType();
			}
		}

		if (type == 0 && label != null) {
			typeStr = TYPE + "\"" + label + "\"";
		}
		return typeStr;
	}

	/**
	 * Mirrors getVcardTypeString for display. It returns the matched words space-joined, the raw
	 * label for type 0 with a label, or "" otherwise.
	 */
	public static String getDisplayTypeString(int type, String label, TypeString[] convertion) {
		String typeStr = "";
		for (int i = 0; i< convertion.length;i++) {
			TypeString ts = convertion[i];
			if (type == ts.getNumber()) {
				return ts.getDisplayType();
			}
		}

		if (type == 0 && label != null) {
			typeStr = label;
		}
		return typeStr;
	}

	/**
	 * Only checks READ_CONTACTS; it never requests it, so without a grant the caller gets NG and
	 * must ask elsewhere.
	 */
	private PermissionType showContactsPermission() {
		if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
				== PackageManager.PERMISSION_GRANTED) {

			return PermissionType.OK;
		} else {

			return PermissionType.NG;
		}
	}

	enum PermissionType{
		NG,OK
	}

	/**
	 * 連絡先一覧取得
	 */
	public ArrayList<Contacts> getContactsList() {
		
		// Without READ_CONTACTS the method returns this empty list and runs no query.
		ArrayList<Contacts> dataList = new ArrayList<Contacts>();
		ContentResolver cr = context.getContentResolver();
		if (showContactsPermission() == PermissionType.OK) {
		Cursor cContacts = cr.query(
				ContactsContract.Contacts.CONTENT_URI,
				new String[] { ContactsContract.Contacts._ID,
						ContactsContract.Contacts.DISPLAY_NAME_PRIMARY,
				}, null, null, null);
		// Columns come from the projection above: 0 is _ID and 1 is DISPLAY_NAME_PRIMARY. An empty
		// cursor leaves the list empty.
		if (cContacts.moveToFirst()) {
			do {
				// The id is read with getInt and widened to long for Contacts.
				long contactsIdLong = cContacts.getInt(0);
				final String displayName = cContacts.getString(1);
				Contacts contacts = new Contacts(contactsIdLong, displayName);
				dataList.add(contacts);
			} while (cContacts.moveToNext());
		}
		}

		return dataList;
	}

    /**
     * 連絡先一覧取得
     *
     * @param queryString
     *            検索文字列
     */
    public ArrayList<Contacts> getContactsList(String queryString) {

        ArrayList<Contacts> dataList = new ArrayList<Contacts>();

        // Search input is parsed in three ways. Strings shorter than 3 characters are searched
        // as-is. Quoted strings of 3 or more characters are searched as one phrase. Everything
        // else is split into words.
        context.getContentResolver();
        Cursor cContacts;
        if ((queryString.length() >= 3)) {
            // ダブルクオートで囲まれている場合中身を抜き出す
            if (queryString.matches("^\".*\"$")) {
                // Strips only the outer quotes, so "\"a b\"" searches for the phrase "a b" with
                // its space kept, and "\"\"" (length 2) never reaches here.
                String str = queryString.substring(1,
                        queryString.length() - 1);
                cContacts = query(str);
            } else {
                // 全角スペースを半角に変換
                char[] c = new char[]{(char) 0x3000};
                String wspace = new String(c);
                // Full-width spaces become ASCII spaces before trimming, so both kinds of space
                // separate words.
                String s = queryString.replaceAll(wspace, " ");
                s = s.trim();
                // ２つ以上連続しているスペースを１つに変換
                s = s.replaceAll(" {2,}", " ");
                String[] queryStringArray = s.split(" ");
                if (queryStringArray.length > 1) {
                    cContacts = query(queryStringArray);
                } else {
                    // One word left after cleanup uses the single-term query with the normalized
                    // text.
                    cContacts = query(s);
                }
            }
        } else {
            cContacts = query(queryString);
        }

        // Rows come from the Data table, so a contact that matches on several data rows appears
        // once per matching row. No de-duplication happens here.
        if (cContacts.moveToFirst()) {
            do {

                long contactsIdLong = cContacts.getInt(0);
                final String displayName = cContacts.getString(1);
                Contacts contacts = new Contacts(contactsIdLong, displayName);
                dataList.add(contacts);
            } while (cContacts.moveToNext());
        }
        cContacts.close();
        return dataList;
    }

    /**
     * Matches one term as a substring (LIKE %term%) against data1 of any row that is not a group
     * membership, the phonetic given, middle and family name columns (data7, data8, data9) of name
     * rows, or display_name. The same argument is bound to all five placeholders and rows are
     * sorted by contact_id.
     */
    Cursor query(String queryString) {
        Cursor cContacts;

        ContentResolver cr = context.getContentResolver();
        String likeString = "%" + queryString + "%";
        cContacts = cr.query(ContactsContract.Data.CONTENT_URI,
                new String[]{"contact_id", "display_name"},
                "mimetype != 'vnd.android.cursor.item/group_membership' " +
                        "and (data1 LIKE ? " +
                        "or (mimetype = 'vnd.android.cursor.item/name' and " +
                        "data7 LIKE ?) " +
                        "or (mimetype = 'vnd.android.cursor.item/name' and " +
                        "data8 LIKE ?) " +
                        "or (mimetype = 'vnd.android.cursor.item/name' and " +
                        "data9 LIKE ?) " +
                        "or display_name LIKE ?)",
                new String[]{likeString, likeString, likeString, likeString, likeString},
                "contact_id");
        return cContacts;
    }

    /**
     * Builds five groups, one per column: data1, phonetic data7, data8, data9 of name rows, and
     * display_name. Within a group every term must match, and the groups are joined with OR.
     * Because SQL binds AND tighter than OR, a row matches when all terms hit the same column.
     * Unlike the single-term query, group-membership rows are not excluded and no sort order is
     * given.
     */
    Cursor query(String[] queryStringArray) {
        String filterDATA1 = "";
        String filterDATA7 = "";
        String filterDATA8 = "";
        String filterDATA9 = "";
        String filterDISPLAY_NAME = "";
        for (int i = 0; i < queryStringArray.length; i++) {
            filterDATA1 += "data1 LIKE ?";
            filterDATA7 += "(mimetype = 'vnd.android.cursor.item/name' and data7 LIKE ?)";
            filterDATA8 += "(mimetype = 'vnd.android.cursor.item/name' and data8 LIKE ?)";
            filterDATA9 += "(mimetype = 'vnd.android.cursor.item/name' and data9 LIKE ?)";
            filterDISPLAY_NAME += "display_name LIKE ?";
            if (i < queryStringArray.length - 1) {
                filterDATA1 += " AND ";
                filterDATA7 += " AND ";
                filterDATA8 += " AND ";
                filterDATA9 += " AND ";
                filterDISPLAY_NAME += " AND ";
            }
        }
        String filter = filterDATA1 + " or " + filterDATA7 + " or " + filterDATA8 + " or " + filterDATA9 + " or " + filterDISPLAY_NAME;

        // 5つの条件グループごとに検索語を同じ順で並べる
        String[] selectionArgs = new String[queryStringArray.length * 5];
        // Argument i takes term i modulo the term count, e.g. terms [a,b] give %a%,%b%,%a%,%b%,...
        // ten values, one per placeholder in group order.
        for (int i = 0; i < selectionArgs.length; i++) {
            selectionArgs[i] = "%" + queryStringArray[i % queryStringArray.length] + "%";
        }

        Cursor cContacts;
        ContentResolver cr = context.getContentResolver();
        cContacts = cr.query(ContactsContract.Data.CONTENT_URI,
                new String[]{"contact_id", "display_name"},
                filter, selectionArgs, null);
        return cContacts;
    }

	/**
	 * 連絡先詳細情報を取得します。<br>
	 * 
	 * @param setting
	 *            連絡先情報セッティング
	 * @param c
	 *            連絡先
	 * @return 連絡先詳細情報
	 */
	public ContactsInfo getContactsInfo(ContactsSetting setting, Contacts c) {
		// Null arguments give null instead of an exception.
		if (setting == null || c == null) {
			return null;
		}

		ContactsInfo ci = new ContactsInfo(c);
		ContentResolver cr = context.getContentResolver();

		// name
		getContactsName(cr, ci);
		return ci;
	}

	/**
	 * Reads the contact's StructuredName row: data1 display name, data2 given name, data3 family
	 * name. Null columns become "". Any exception is printed and swallowed, leaving the name
	 * unset.
	 */
	private void getContactsName(ContentResolver cr, ContactsInfo ci) {
		try {
			Cursor cData = cr.query(
					ContactsContract.Data.CONTENT_URI,
					null,
					ContactsContract.Data.CONTACT_ID + " = ? AND "
							+ ContactsContract.Data.MIMETYPE + " = ?",
					new String[] {
							String.valueOf(ci.getContacts().getId()),
							ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE },
					null);

			// Only the first name row is used. With no row, setName is never called.
			if (cData.moveToFirst()) {

				String displayName = "";
				String givenName = "";
				String familyName = "";

				if (!cData.isNull(cData.getColumnIndex("data1"))) {
					displayName = cData.getString(cData.getColumnIndex("data1"));
				}
				if (!cData.isNull(cData.getColumnIndex("data2"))) {
					givenName = cData.getString(cData.getColumnIndex("data2"));
				}
				if (!cData.isNull(cData.getColumnIndex("data3"))) {
					familyName = cData.getString(cData.getColumnIndex("data3"));
				}

				ci.setName(new ContactsInfo.Name(displayName, givenName, familyName));
			}
			cData.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * 住所を取得します。
     *
     * @param cr
     * @param ci
     */
    private void getContactsAddress(ContentResolver cr, ContactsInfo ci) {
        try {
            ArrayList<ContactsInfo.Address> dataList = new ArrayList<ContactsInfo.Address>();

            Cursor cData = cr.query(ContactsContract.Data.CONTENT_URI, null,
                    ContactsContract.Data.CONTACT_ID + " = ? AND "
                            + ContactsContract.Data.MIMETYPE + " = ?",
                    new String[] {
                            String.valueOf(ci.getContacts().getId()),
                            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE },
                    null);
            if (cData.moveToFirst()) {
                do {

                    // StructuredPostal columns: data1 formatted address, data2 type, data3 label,
                    // data4 to data10 street, post office box, neighborhood, city, region,
                    // postcode, country.
                    String franmattedAddress = cData.getString(cData.getColumnIndex("data1"));;
                    int type = cData.getInt(cData.getColumnIndex("data2"));;
                    String label = cData.getString(cData.getColumnIndex("data3"));;
                    String street = cData.getString(cData.getColumnIndex("data4"));
                    String pobox = cData.getString(cData.getColumnIndex("data5"));
                    String neighborhood = cData.getString(cData.getColumnIndex("data6"));
                    String city = cData.getString(cData.getColumnIndex("data7"));
                    String region = cData.getString(cData.getColumnIndex("data8"));
                    String postcode = cData.getString(cData.getColumnIndex("data9"));
                    String country = cData.getString(cData.getColumnIndex("data10"));


                    ContactsInfo.Address item = new ContactsInfo.Address(franmattedAddress, type, label, street, pobox,
                            neighborhood, city, region, postcode, country);
                    dataList.add(item);
                    // The item is added before the break, so with getAllType false the list holds
                    // at most one address and that one is selected.
                    if (!getAllType) {
                        item.setSelected(true);
                        break;
                    }
                } while (cData.moveToNext());
            }
            cData.close();
            // A contact with no address rows still gets an empty list, not null.
            ci.setAddressList(dataList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * 電話番号を取得します。
	 * 
	 * @param cr
	 * @param ci
	 */
    private void getContactsPhone(ContentResolver cr, ContactsInfo ci) {
		try {
			ArrayList<ContactsInfo.Phone> dataList = new ArrayList<ContactsInfo.Phone>();

			Cursor cData = cr.query(ContactsContract.Data.CONTENT_URI, null,
					ContactsContract.Data.CONTACT_ID + " = ? AND "
							+ ContactsContract.Data.MIMETYPE + " = ?",
					new String[] {
							String.valueOf(ci.getContacts().getId()),
							ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE },
					null);
			if (cData.moveToFirst()) {
				do {
                    // Phone rows keep the number in data1, the type constant in data2 and the
                    // custom label in data3. The type is matched against PHONE_TYPE_CONVERSION
                    // later.
                    String number = cData.getString(cData.getColumnIndex("data1"));;
                    int type = cData.getInt(cData.getColumnIndex("data2"));;
                    String label = cData.getString(cData.getColumnIndex("data3"));;
					ContactsInfo.Phone item = new ContactsInfo.Phone(number, type, label);

					dataList.add(item);
					// Same first-row-only rule as addresses: the first phone becomes the selected
					// one when getAllType is false.
					if (!getAllType) {
						item.setSelected(true);
						break;
					}
				} while (cData.moveToNext());
			}
			cData.close();
			ci.setPhoneList(dataList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * メールを取得します。
	 * 
	 * @param cr
	 * @param ci
	 */
    private void getContactsMail(ContentResolver cr, ContactsInfo ci) {
		try {
			ArrayList<ContactsInfo.MailAddress> dataList = new ArrayList<ContactsInfo.MailAddress>();

			Cursor cData = cr.query(ContactsContract.Data.CONTENT_URI, null,
					ContactsContract.Data.CONTACT_ID + " = ? AND "
							+ ContactsContract.Data.MIMETYPE + " = ?",
					new String[] {
							String.valueOf(ci.getContacts().getId()),
							ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE },
					null);
			if (cData.moveToFirst()) {
				do {
                    // Email rows use the same layout: address in data1, type in data2, label in
                    // data3.
                    String email = cData.getString(cData.getColumnIndex("data1"));;
                    int type = cData.getInt(cData.getColumnIndex("data2"));;
                    String label = cData.getString(cData.getColumnIndex("data3"));;

					ContactsInfo.MailAddress item = new ContactsInfo.MailAddress(email, type, label);

					dataList.add(item);
					if (!getAllType) {
						item.setSelected(true);
						break;
					}
				} while (cData.moveToNext());
			}
			cData.close();
			ci.setMailAddressList(dataList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 会社を取得します。
	 * 
	 * @param cr
	 * @param ci
	 */
    private void getContactsCompany(ContentResolver cr, ContactsInfo ci) {
		try {
			ArrayList<ContactsInfo.Company> dataList = new ArrayList<ContactsInfo.Company>();

			Cursor cData = cr.query(
					ContactsContract.Data.CONTENT_URI,
					null,
					ContactsContract.Data.CONTACT_ID + " = ? AND "
							+ ContactsContract.Data.MIMETYPE + " = ?",
					new String[] {
							String.valueOf(ci.getContacts().getId()),
							ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE },
					null);
			if (cData.moveToFirst()) {
				do {
                    // Organization rows keep the company name in data1, followed by type and
                    // label.
                    String campanyName = cData.getString(cData.getColumnIndex("data1"));;
                    int type = cData.getInt(cData.getColumnIndex("data2"));;
                    String label = cData.getString(cData.getColumnIndex("data3"));;

					ContactsInfo.Company item = new ContactsInfo.Company(campanyName, type, label);
					dataList.add(item);
					if (!getAllType) {
						item.setSelected(true);
						break;
					}
				} while (cData.moveToNext());
			}
			cData.close();
			ci.setCompanyList(dataList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * URLを取得します。
     *
     * @param cr
     * @param ci
     */
    private void getContactsUrl(ContentResolver cr, ContactsInfo ci) {
        try {
            ArrayList<ContactsInfo.WebSiteURL> dataList = new ArrayList<ContactsInfo.WebSiteURL>();

            Cursor cData = cr.query(ContactsContract.Data.CONTENT_URI, null,
                    ContactsContract.Data.CONTACT_ID + " = ? AND "
                            + ContactsContract.Data.MIMETYPE + " = ?",
                    new String[] {
                            String.valueOf(ci.getContacts().getId()),
                            ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE },
                    null);
            if (cData.moveToFirst()) {
                do {
                    // Website rows keep the URL in data1, followed by type and label.
                    String url = cData.getString(cData.getColumnIndex("data1"));;
                    int type = cData.getInt(cData.getColumnIndex("data2"));;
                    String label = cData.getString(cData.getColumnIndex("data3"));;

                    ContactsInfo.WebSiteURL item = new ContactsInfo.WebSiteURL(url, type, label);

                    dataList.add(item);
                    if (!getAllType) {
                        item.setSelected(true);
                        break;
                    }
                } while (cData.moveToNext());
            }
            cData.close();
            // URLは必ず一つデフォルトで選択
            if (dataList.size() >= 1) {
                ContactsInfo.WebSiteURL item1st = dataList.get(0);
                item1st.setSelected(true);
            }
            ci.setWebSite(dataList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * 連絡先リスト情報を取得します。
	 * 
	 * @param cs
	 *            連絡先セッティング
	 * @param dataList
	 *            連絡先リスト
	 * @return 連絡先情報リスト
	 */
	public ArrayList<ContactsInfo> getContactsInfo(ContactsSetting cs,
												   ArrayList<Contacts> dataList) {
		ContentResolver cr = context.getContentResolver();
		ArrayList<ContactsInfo> al = new ArrayList<ContactsInfo>();
		for (int i = 0; i < dataList.size(); i++) {
			Contacts contacts = dataList.get(i);

			// Every detail field starts as null. Only the kinds the setting selects are then
			// filled, so unselected kinds stay null rather than empty.
			ContactsInfo ci = new ContactsInfo(contacts,null, null, null, null, null, null, null);
			al.add(ci);

			// address
            if (cs.isSelectAddress()) {
                getContactsAddress(cr, ci);
			}
			// name
			if (cs.isSelectName()) {
				getContactsName(cr, ci);
			}

			// company/job
			if (cs.isSelectCompany()) {
				getContactsCompany(cr, ci);
			}

			// phone
			if (cs.isSelectPhone()) {
				getContactsPhone(cr, ci);
			}
			// mail
			if (cs.isSelectMail()) {
				getContactsMail(cr, ci);
			}
			// URL
			if (cs.isSelectUrl()) {
				getContactsUrl(cr, ci);
			}
		}
		return al;
	}

	/**
	 * アイテムごとの項目文字列リストを取得します。
	 * 
	 * @param cs
	 *            連絡先情報セッティング
	 * @param allDataList
	 *            アイテムごとのリスト
	 * @param sama
	 *            名前の後に付ける敬称
	 * @return 表示する文字列
	 */
	public static ArrayList<String> makeContactsString(ContactsSetting cs,
													   ArrayList<ContactsInfo> allDataList, String sama, String postal) {
		// Produces one string per ContactsInfo, in list order. Lines are address, name with
		// honorific, company, phone, mail; URLs are never included. Empty display values are
		// skipped so no blank lines appear.
		ArrayList<String> al = new ArrayList<String>();
		for (int i = 0; i < allDataList.size(); i++) {
			ContactsInfo ci = allDataList.get(i);
			StringBuffer sb = new StringBuffer();
			if (cs.isSelectAddress() && !"".equals(ci.getDisplayAddress())) {
				sb.append(ci.getDisplayAddress());
				sb.append("\n");
			}
			if (cs.isSelectName() && !"".equals(ci.getDisplayName())) {
                // The honorific is appended with no separator, directly after the display name.
                sb.append(ci.getDisplayName()+sama);
				sb.append("\n");
			}
			if (cs.isSelectCompany() && !"".equals(ci.getDisplayCompany())) {
				sb.append(ci.getDisplayCompany());
				sb.append("\n");
			}
			if (cs.isSelectPhone() && !"".equals(ci.getDisplayPhone())) {
				sb.append(ci.getDisplayPhone());
				sb.append("\n");
			}
			if (cs.isSelectMail() && !"".equals(ci.getDisplayMail())) {
				sb.append(ci.getDisplayMail());
				sb.append("\n");
			}
			// 改行コード削除
			if(sb.length() != 0)
				sb.deleteCharAt(sb.length() - 1);
			al.add(sb.toString());
		}
		return al;
	}

    /**
     * 項目文字列リストを取得します。
     *
     * @param cs
     *            連絡先情報セッティング
     * @param ci
     *            アイテム
     * @return 表示する文字列
     */
	public static String makeContactsString(ContactsSetting cs, ContactsInfo ci) {
        // Single-item version of the list builder: the same line order, but no honorific, plus an
        // explicit null check on the display name.
        StringBuffer sb = new StringBuffer();
        if (cs.isSelectAddress() && !"".equals(ci.getDisplayAddress())) {
            sb.append(ci.getDisplayAddress());
            sb.append("\n");
        }
        if (cs.isSelectName() && ci.getDisplayName() != null && !"".equals(ci.getDisplayName())) {
            sb.append(ci.getDisplayName());
            sb.append("\n");
        }
        if (cs.isSelectCompany() && !"".equals(ci.getDisplayCompany())) {
            sb.append(ci.getDisplayCompany());
            sb.append("\n");
        }
        if (cs.isSelectPhone() && !"".equals(ci.getDisplayPhone())) {
            sb.append(ci.getDisplayPhone());
            sb.append("\n");
        }
        if (cs.isSelectMail() && !"".equals(ci.getDisplayMail())) {
            sb.append(ci.getDisplayMail());
            sb.append("\n");
        }
        // 改行コード削除
        if(sb.length() != 0)
            sb.deleteCharAt(sb.length() - 1);
	    return sb.toString();
    }

    /**
     * 住所を形式化します。
     *
     * @param address
     *
     * @return 形式化された住所文字列
     */
    public static String makeFormattedAddress(ContactsInfo.Address address) {
        // Joins address parts with single spaces, skipping empty parts so no doubled or leading
        // separators appear. Postcode and country are not included. E.g. with a ja_JP locale,
        // region "R", empty city and street "S" give "R S".
        String separator = " ";
        String addressString = "";
        address.getPostcode();
        String region = address.getRegion();
        String city = address.getCity();
        String street = address.getStreet();
        String pobox = address.getPobox();
        String nighborhood = address.getNeighborhood();
        // Locale.toString gives forms like "ja_JP", so only an exact ja_JP default takes the
        // region-first order. A bare "ja" uses the neighborhood-first order.
        String lang = Locale.getDefault().toString();
        String jpCode = Locale.JAPAN.toString();

        ArrayList<String> addressList = new ArrayList<String>();
        if(lang.equals(jpCode)) {
            addressList.add(region);
            addressList.add(city);
            addressList.add(street);
            addressList.add(pobox);
            addressList.add(nighborhood);
        } else {
            addressList.add(nighborhood);
            addressList.add(pobox);
            addressList.add(street);
            addressList.add(city);
            addressList.add(region);
        }

        for (String addressData : addressList) {
            if (!addressData.isEmpty()) {
                if (!addressString.isEmpty()) {
                    addressString += separator;
                }
                addressString += addressData;
            }
        }

        return addressString;
    }

    /**
     * 名前を形式化します。
     *
     * @param name
     *
     * @return 形式化された名前文字列
     */
    public static String makeFormattedName(ContactsInfo.Name name) {
        // Orders family then given name for a ja_JP default locale, and given then family
        // otherwise. A space is added only when the first part is non-empty: empty family and
        // given "G" give "G", while family "F" and empty given give "F " with a trailing space.
        String separator = " ";
        String nameString = null;
        String lang = Locale.getDefault().toString();
        String jpCode = Locale.JAPAN.toString();


        if(lang.equals(jpCode)) {
            nameString = name.getFamilyName();

            if (!nameString.isEmpty()) {
                nameString += separator;
            }

            nameString += name.getGivenName();
        } else {
            nameString = name.getGivenName();

            if (!nameString.isEmpty()) {
                nameString += separator;
            }

            nameString += name.getFamilyName();
        }

        return nameString;
    }

}
