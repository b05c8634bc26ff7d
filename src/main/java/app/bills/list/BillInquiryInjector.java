package app.bills.list;

public final class BillInquiryInjector {
  /**
   * Sets mPresenter without a null check. The field must stay accessible here.
   */
  public static void injectAndroidInjector(BillListFragment instance,
      ListPresenter<Object> billInquiry) {
    instance.mPresenter = billInquiry;
  }
}
