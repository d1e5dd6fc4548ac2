/*
 * Reads a first name and, when the next card is tapped, either shows a toast for a blank entry or
 * stores the name in AppState and opens forth_activity.
 */
package com.dorrira.nameringtone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

/**
 * First-name screen. It stores the typed first name and moves to forth_activity.
 */
public class third_Activity extends AppCompatActivity {

    EditText nameInput;
    CardView nextCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_activity);
        nameInput = findViewById(R.id.edtFirstName);
        nextCard = findViewById(R.id.cardnextTwo);
        nextCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only plain spaces are removed before the length check. So "   " counts as empty
                // and shows the toast, while text holding a tab or other whitespace passes.
                if (nameInput.getText().toString().replace(" ", "").length() == 0)
                    Toast.makeText(third_Activity.this, "Enter Valid Name", Toast.LENGTH_SHORT).show();
                else {
                    // The raw text is stored, leading and trailing spaces included; the stripped
                    // copy is used only for the emptiness check.
                    AppState.setFirstName(nameInput.getText().toString());
                    startActivity(new Intent(third_Activity.this, forth_activity.class));
                }
            }
        });
    }
}
