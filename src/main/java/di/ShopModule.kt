package di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object ShopModule {

    /**
     * Built once when this object is first accessed; every definition in ModuleConfig is
     * registered then.
     */
    val module: Module =
        org.koin.dsl.module(moduleDeclaration = ModuleConfig)

    internal object ModuleConfig : Function1<Module, Unit> {
        override fun invoke(module: Module) {
            // The repository is a plain factory; the view models are registered through the ViewModel DSL
            module.factory(definition = ShopRepositoryFactory)
            module.viewModel(definition = MainShopViewModelFactory)
            module.viewModel(definition = ShopCategoriesViewModelFactory)
            module.viewModel(definition = ShopProductViewModelFactory)
            module.viewModel(definition = ShopOverviewViewModelFactory)
        }
    }
}
