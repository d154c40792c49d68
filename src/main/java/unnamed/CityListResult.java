/*
 * Wraps the city list answer: the status, the province list parsed recursively by CityItem, and
 * hasData. A missing "Cities" array gives an empty list, and hasData is true only when at least
 * one province came back.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * City tree for the address form's picker.
 * JSON: {"StatusInfo": {...}, "Cities": [CityItem...]} (provinces, each with "Children" down to districts).
 */
public class CityListResult implements Serializable {
	public ResultStatus status;
	public boolean hasData;
	/** provinces (level 0) */
	public ArrayList<CityItem> cities;

	public CityListResult(JsonResponse response) {
		status = new ResultStatus(response.getObject("StatusInfo"));
		cities = CityItem.listFromJson(response.getArray("Cities"));
		hasData = cities.size() > 0;
	}
}
