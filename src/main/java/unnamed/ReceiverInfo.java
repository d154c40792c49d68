/*
 * Holds one receiver address, either as an empty record or parsed from a server JSON object. All
 * fields are public and are changed in place by other code; for example, the default-address task
 * flips isDefault and restores it on failure.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A receiver address. JSON: {"ID", "Province", "City", "District" (ids), "ProvinceName", "CityName",
 * "DistrictName", "Address", "ReceiverName", "MobileNumber", "PostCode", "FullAddress", "AreaCode",
 * "PhoneNumber", "PhoneExt", "IsDefault"}.
 */
public class ReceiverInfo implements Serializable {
	public int id;
	/** 0 = not picked */
	public int provinceId;
	/**
	 * Like provinceId, this is 0 when the key is absent.
	 */
	public int cityId;
	public int districtId;
	public String provinceName = "";
	public String cityName = "";
	public String districtName = "";
	public String address = "";
	public String receiverName = "";
	public String mobileNumber = "";
	public String postCode = "";
	public String fullAddress = "";
	public String areaCode = "";
	public String phoneNumber = "";
	public String phoneExt = "";
	public boolean isDefault;

	/**
	 * Empty record: all strings start as "" and all ids as 0, so no region is picked.
	 */
	public ReceiverInfo() {
	}

	/**
	 * Every key is optional: when a key is missing, optInt gives 0, optString gives "" and
	 * optBoolean gives false, so a partial object still yields a usable record.
	 */
	public ReceiverInfo(JSONObject json) {
		id = json.optInt("ID");
		provinceId = json.optInt("Province");
		cityId = json.optInt("City");
		districtId = json.optInt("District");
		provinceName = json.optString("ProvinceName");
		cityName = json.optString("CityName");
		districtName = json.optString("DistrictName");
		address = json.optString("Address");
		receiverName = json.optString("ReceiverName");
		mobileNumber = json.optString("MobileNumber");
		postCode = json.optString("PostCode");
		fullAddress = json.optString("FullAddress");
		areaCode = json.optString("AreaCode");
		phoneNumber = json.optString("PhoneNumber");
		phoneExt = json.optString("PhoneExt");
		isDefault = json.optBoolean("IsDefault");
	}
}
