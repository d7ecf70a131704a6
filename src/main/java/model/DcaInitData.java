package model;

import params.DcaPlaceOrderParams;

/** The broker's DCA limits as the init-data request returns them. */
public class DcaInitData extends DcaPlaceOrderParams {
}
