/*
 * Features a license can enable; hasFeature checks membership while the license is unexpired.
 */
package core.model;

public enum TourfxFeature {
	CRM, Camp, CorporateCustomers, Invoice, NewOrderCatalog, TouroperatorRates
}
