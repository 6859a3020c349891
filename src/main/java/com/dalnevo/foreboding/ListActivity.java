/*
 * Lists the entries from the bundled info.xml asset and opens a tapped one in PdfViewer. onCreate
 * parses each info element into a map of id, display name and pdf value, kept in the static
 * DataCollection; onResume binds a PdfAdapter over that list, whose rows also toggle favourites.
 * onResume needs the list onCreate builds.
 */
package com.dalnevo.foreboding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pandora.Pandora;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ListActivity extends Activity
{
	static final String KEY_ID = "id";
	static final String KEY_PDF = "pdf_show";
	static final String KEY_NAME = "name_display";
	private TextView	 title;
public	ListView listView;
/**
 * Public and static, replaced by a new list on each onCreate; row positions index into it.
 */
public	static List<HashMap<String, String>> DataCollection;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pdflist);
		ImageView app= (ImageView) findViewById(R.id.appss);
		app.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Pandora.get().displayAppList();
			}
		});
		listView = (ListView) findViewById(R.id.listview);
		  title=(TextView)findViewById(R.id.name);
		  title.setText(getResources().getString(R.string.content));
		  title.setTypeface(MyApp.type);
		DocumentBuilderFactory factory;
		try
		{
			
			DocumentBuilder docBuilder;
			factory = DocumentBuilderFactory.newInstance();
			
			
			docBuilder = factory.newDocumentBuilder();
			Document doc = docBuilder.parse( this.getAssets().open("info.xml") );
			DataCollection = new ArrayList<>();
			doc.getDocumentElement().normalize();
			// Each info element gives one map, e.g. id 3, name_display X, pdf_show y gives {id=3,
			// name_display=X, pdf_show=y}; only the first matching child and its first text node
			// are read, trimmed.
			NodeList placeList = doc.getElementsByTagName("info");
			for (int i = 0; i < placeList.getLength(); i++)
			{
				HashMap<String, String> map = new HashMap<>();
				Node firstplaceNode = placeList.item(i);
				if (firstplaceNode.getNodeType() == Node.ELEMENT_NODE)
				{
					Element firstplaceElement = (Element) firstplaceNode;
					NodeList idList = firstplaceElement.getElementsByTagName("id");
					Element firstIdElement = (Element) idList.item(0);
					NodeList textIdList = firstIdElement.getChildNodes();
					// A tag with no text makes item(0) null, so this throws and the generic catch
					// below logs it.
					map.put(KEY_ID, textIdList.item(0).getNodeValue().trim());
					NodeList name = firstplaceElement.getElementsByTagName("name_display");
					Element nameElement = (Element) name.item(0);
					NodeList name_ = nameElement.getChildNodes();
					map.put(KEY_NAME, name_.item(0).getNodeValue().trim());
					NodeList pdf = firstplaceElement.getElementsByTagName("pdf_show");
					Element pdfElement = (Element) pdf.item(0);
					NodeList pdf_ = pdfElement.getChildNodes();
					map.put(KEY_PDF, pdf_.item(0).getNodeValue().trim());	
					DataCollection.add(map);	
				}
			}
			// Installed only after parsing finishes; any exception skips it.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					
						Intent i = new Intent();
						i.setClass(ListActivity.this, PdfViewer.class);
						i.putExtra("position",String.valueOf(position));
						// A row's position matches its DataCollection index because PdfAdapter
						// shows the list in order.
						i.putExtra("name", DataCollection.get(position).get(KEY_NAME));
						i.putExtra("pdf", DataCollection.get(position).get(KEY_PDF));
						startActivity(i);
						
					
				}
			});
            
		}
		catch (IOException ex)
		{
			Log.e("Error", ex.getMessage());
		}
		catch (Exception ex)
		{
			Log.e("Error", "Loading exception");
		}
	}
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// A new adapter on each resume redraws the favourite icons after changes on other screens,
		// such as deletions in LikePdfActivity.
		PdfAdapter bindingData = new PdfAdapter(ListActivity.this,DataCollection);
		listView.setAdapter(bindingData);
		bindingData.notifyDataSetChanged(); 
	}
}
