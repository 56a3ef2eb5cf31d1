/*
 * Turns photos, videos and locator XML fetched through the injected HTTP client into the entity
 * lists that screens display. Color swatches come from photos tagged "colorswatch", grouped into
 * styles by a code parsed from each photo title. Regions come from a fixed name list with empty
 * area lists. Areas are fetched per region by pairing the region name with each known area name as
 * tags. Locator contacts are parsed from XML for dealers and contractors, or copied from a fixed
 * designer list. Instances are scoped one per context, and all share one static XML persister.
 */
package com.zaldarix.belgard.service;

import com.google.inject.Inject;
import com.zaldarix.belgard.entity.Area;
import com.zaldarix.belgard.entity.ColorSwatch;
import com.zaldarix.belgard.entity.LocatorContact;
import com.zaldarix.belgard.entity.LocatorContacts;
import com.zaldarix.belgard.entity.Photo;
import com.zaldarix.belgard.entity.Region;
import com.zaldarix.belgard.entity.YouTubeVideo;
import com.zaldarix.belgard.http.BelgardHttpClient;
import com.zaldarix.belgard.util.ColorSwatchUtil;
import com.zaldarix.belgard.util.LocatorUtil;
import com.zaldarix.belgard.util.RegionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.core.Persister;

import roboguice.inject.ContextSingleton;
import roboguice.util.Ln;

@ContextSingleton
public class BelgardService {

	/**
	 * Shared by every instance; only loadLocatorContactsByLatLng reads XML with it.
	 */
	private static final Persister PERSISTER= new Persister();
	
	@Inject
	private BelgardHttpClient belgardHttpClient;
	
	public List<ColorSwatch> loadColorSwatchStyles() {		
		// Insertion order follows SWATCH_CODE_TO_NAME_MAP before the final sort; pre-seeding every
		// style name with an empty list means the get at the end of the loop never returns null
		// for a known code.
		Map<String, List<Photo>> colorSwatchStyles = new LinkedHashMap<String, List<Photo>>();
		List<Photo> initialCollection = belgardHttpClient.loadPhotosByTags(new String[]{"colorswatch"});
		
		// Keyed by style name, the map value, so two codes that map to the same name fill one
		// shared list.
		for (Map.Entry<String, String> swatchEntry : ColorSwatchUtil.SWATCH_CODE_TO_NAME_MAP.entrySet()) {
			colorSwatchStyles.put(swatchEntry.getValue(), new ArrayList<Photo>());
		}
		
		// group photos by style
		for (Photo photo : initialCollection) {
			// Titles are split on "_": a title a_b_c gives style code b and color c; a part that
			// is missing becomes "".
			String photoSpecificColor = getSwatchPhotoSpecificColor(photo);
			String swatchStyleCode = getSwatchStyleCode(photo);
			String styleName;
			
			// Photos whose parsed code is not a key of the swatch map are dropped without a log.
			if (ColorSwatchUtil.SWATCH_CODE_TO_NAME_MAP.containsKey(swatchStyleCode)) {
				styleName = ColorSwatchUtil.SWATCH_CODE_TO_NAME_MAP.get(swatchStyleCode);
			} else {
				continue;
			}
			
			// the title field has the photo specific color in it
			photo.setTitle(photoSpecificColor);
			colorSwatchStyles.get(styleName).add(photo);
		}
		
		List<ColorSwatch> returnList = new ArrayList<ColorSwatch>();	
		for (Map.Entry<String, List<Photo>> swatch : colorSwatchStyles.entrySet()) {
			String swatchName = swatch.getKey();
			List<Photo> swatchPhotos = swatch.getValue();
			
			// Styles that received no photos are left out of the result.
			if (swatchPhotos.size() > 0) {
				returnList.add(new ColorSwatch(swatchName, swatchPhotos));
			}
		}
		
		// Final order comes from ColorSwatch's own comparison, not from the map order.
		Collections.sort(returnList);
		
		return returnList;
	}
	
	/**
	 * Parses the color swatch code from the photo title (second "_"-separated part).
	 */
	private String getSwatchStyleCode(Photo photo) {
		String styleCode;
		try {
			// A title with no "_" throws an index error and a null title throws a null pointer
			// error; both are caught and give "".
			styleCode = photo.getTitle().split("_")[1];
		} catch (Exception e) {
			styleCode = "";
			Ln.e("Error parsing style code from photo title.");
			Ln.e(photo);
		}
		
		return styleCode;
	}
	
	/**
	 * Parses the photo-specific color from the photo title (third "_"-separated part).
	 */
	private String getSwatchPhotoSpecificColor(Photo photo) {
		String color;
		try {
			// A title with only two parts keeps its style code but gets an empty color.
			color = photo.getTitle().split("_")[2];
		} catch (Exception e) {
			color = "";
			Ln.e("Error parsing style color from photo title.");
			Ln.e(photo);
		}
		return color;
	}
	
	public List<Region> loadRegions() {
		// No network call here; every region starts with an empty, mutable area list.
		List<Region> regions = new ArrayList<Region>(RegionUtil.REGION_NAMES.size());
		
		for (String regionName : RegionUtil.REGION_NAMES) {
			ArrayList<Area> regionAreas = new ArrayList<Area>();
			Region region = new Region(regionName, regionAreas);
			regions.add(region);
		}
		
		return regions;
	}
	
	public List<YouTubeVideo> loadYouTubeVideos() {		
		return belgardHttpClient.loadYouTubeVideos();
	}

	public List<Area> loadAreasForRegion(Region region) {
		List<Area> areas = new ArrayList<Area>();
		
		for (String areaName : RegionUtil.REGION_AREAS) {
			// One HTTP request per entry in REGION_AREAS, so the cost grows with the number of
			// area names.
			List<Photo> photos = belgardHttpClient.loadPhotosByTags(new String[]{region.getRegionName(), areaName});
			// Null and empty results are both skipped, so the list holds only areas that have
			// photos.
			if (photos != null && !photos.isEmpty()) {
				Area area = new Area(areaName, photos);
				areas.add(area);
			}
		}
		
		return areas;
	}

	public List<LocatorContact> loadLocatorContactsByLatLng(double latitude, double longitude, LocatorContact.Type type) {
		List<LocatorContact> contacts = new ArrayList<LocatorContact>();
		
		if (type == LocatorContact.Type.DEALER || type == LocatorContact.Type.CONTRACTOR) {
			// 0 for contractors, 1 for dealers
			int flag = type == LocatorContact.Type.CONTRACTOR ? 0 : 1;
			String xml = belgardHttpClient.loadRawContractorXml(latitude, longitude, flag);
			
			try {
				// A parse failure is only logged, so the caller gets an empty list instead of an
				// exception.
				LocatorContacts contactsList = PERSISTER.read(LocatorContacts.class, xml);
				contacts.addAll(contactsList.getContacts());
			} catch (Exception e) {
				Ln.e(e);
			}
		} else if (type == LocatorContact.Type.DESIGN_CENTER) {
			// Any type other than these three yields an empty list.
			contacts.addAll(LocatorUtil.DEFAULT_DESIGNERS);
		}
		
		for (LocatorContact contact : contacts) {
			// This sets the type on the shared designer objects too, because addAll copied
			// references, not objects.
			contact.setType(type);
		}
		
		return contacts;
	}
}
