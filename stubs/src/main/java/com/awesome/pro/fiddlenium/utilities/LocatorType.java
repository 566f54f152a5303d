// Stand-in for the missing com.awesome.pro library (Fiddlenium): only the members this project calls.
package com.awesome.pro.fiddlenium.utilities;

public enum LocatorType
{
    XPATH
}
