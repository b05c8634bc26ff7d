package di.injector.userIncomeInfo;

/**
 * Binds the injector builder of the income details screen as its injector.
 */
public class UserIncomeInfoModule {
    @SuppressWarnings("unchecked")
    public <T> UserIncomeInfoInjectorFactory<T> bindInjector(UserIncomeInfoInjectorBuilder<T> builder) {
        return (UserIncomeInfoInjectorFactory<T>) builder;
    }
}
