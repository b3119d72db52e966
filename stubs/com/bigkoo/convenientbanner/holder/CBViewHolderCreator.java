// Stands in for CBViewHolderCreator of the ConvenientBanner library, written from the app's calls
// (Holder constructors passed as `XxxHolder::new`): makes one Holder per banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator {

    Holder createHolder();
}
