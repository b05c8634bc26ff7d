package di.injector.userIncomeInfo;

/**
 * The subcomponent of the income details screen, the type argument of its injector.
 */
public interface UserIncomeInfoSubcomponent {
}
