package app.bills.type;

/**
 * The kinds of bill; value is the name the server uses. Java, so that Kotlin callers can read it
 * both as getValue() and as .value.
 */
public enum BillType {
    WATER("water", "آب", 1),
    ELECTRICITY("electricity", "برق", 2),
    GAS("gas", "گاز", 3),
    LANDLINE("landline", "تلفن ثابت", 4),
    MOBILE("mobile", "تلفن همراه", 5),
    MUNICIPALITY("municipality", "عوارض شهرداری", 6),
    TICKET("ticket", "خلافی خودرو", 9);

    private final String value;
    private final String namePersian;
    /** The service digit a bill id carries before its check digit. */
    private final int index;

    BillType(String value, String namePersian, int index) {
        this.value = value;
        this.namePersian = namePersian;
        this.index = index;
    }

    public String getValue() {
        return value;
    }

    /** The value of the type with this service digit; null for a digit no type has. */
    public static String typeByIndex(int index) {
        for (BillType type : values()) {
            if (type.index == index) return type.value;
        }
        return null;
    }

    /** The Persian name of the type with this value; "" for null or an unknown value. */
    public static String valuesFor(String value) {
        for (BillType type : values()) {
            if (type.value.equals(value)) return type.namePersian;
        }
        return "";
    }
}
